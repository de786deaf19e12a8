/*
 * Reads the reader_settings row for the settings repository. getSettings runs query kind 0 once
 * through Room's suspending path. observeSettings wraps query kind 1 in a flow that runs it again
 * after each change to reader_settings.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.util.createFlow
import androidx.room.util.performSuspending
import app.callbacks.MultiEntityInsertAdapter
import app.converters.JsonConverters
import kotlinx.coroutines.flow.Flow

/** The DAO of the reader_settings table. */
class ReaderSettingsDao(val database: RoomDatabase) : TrackingStore {
    /** The converter instance registered with the database builder, fetched on first use. */
    val converters: Lazy<JsonConverters> = lazy { checkNotNull(database.getTypeConverter(JsonConverters::class.java)) }

    val insertAdapter = MultiEntityInsertAdapter(this, 7)

    /**
     * The true flag makes the read read-only, and false runs it outside a transaction.
     */
    override suspend fun getSettings(): ReaderSettingsEntity? =
        performSuspending(database, true, false, ReaderSettingsQuery(this, 0)) as ReaderSettingsEntity?

    override fun observeSettings(): Flow<ReaderSettingsEntity?> =
        createFlow(database, false, arrayOf("reader_settings")) { connection ->
            ReaderSettingsQuery(this, 1).invoke(connection) as ReaderSettingsEntity?
        }
}
