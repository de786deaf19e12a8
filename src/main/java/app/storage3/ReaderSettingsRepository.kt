package app.storage3

import app.database2.SyncTask
import app.database2.TrackingStore
import app.model2.ReaderSettings
import oi.ConfigParser

class ReaderSettingsRepository(
    private val readerSettingsDao: TrackingStore
) : SyncTask {

    /**
     * Returns null when no settings row exists; conversion is then skipped.
     */
    suspend fun loadSettings(): ReaderSettings? {
        return readerSettingsDao.getSettings()?.let(ConfigParser::toReaderSettings)
    }
}
