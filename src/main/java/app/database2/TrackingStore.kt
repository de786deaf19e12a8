package app.database2

import kotlinx.coroutines.flow.Flow

/** The DAO of the reader settings, kept in one row. */
interface TrackingStore {
    /** The stored settings, or null when none are stored. */
    suspend fun getSettings(): ReaderSettingsEntity?

    /** The stored settings, read anew after each change of the table; null while none are stored. */
    fun observeSettings(): Flow<ReaderSettingsEntity?>
}
