package app.storage3

import app.database2.ReaderSettingsDao
import app.database2.SyncTask
import app.database2.TrackingStore
import app.model2.ReaderSettings
import app.reader.state2.ReaderSettingsUi
import app.sync.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import oi.ConfigParser

class ReaderSettingsRepository(
    private val readerSettingsDao: TrackingStore
) : SyncTask {

    /** The reader settings DAO, as the reader's settings sync queries it. */
    val dao: ReaderSettingsDao
        get() = readerSettingsDao as ReaderSettingsDao

    /**
     * Returns null when no settings row exists; conversion is then skipped.
     */
    suspend fun loadSettings(): ReaderSettings? {
        return readerSettingsDao.getSettings()?.let(ConfigParser::toReaderSettings)
    }

    /** The stored settings as the reader shows them, again after each change; null while none are stored. */
    @Suppress("UNCHECKED_CAST")
    val settingsFlow: Flow<ReaderSettingsUi?> = flow {
        readerSettingsDao.observeSettings()
            .map { it?.let(ConfigParser::toReaderSettings) }
            .collect(MappingCollector(this as FlowCollector<Any?>, 1))
    }
}
