package app.database2

/** The DAO of the reader settings, kept in one row. */
interface TrackingStore {
    /** The stored settings, or null when none are stored. */
    suspend fun getSettings(): ReaderSettingsEntity?
}
