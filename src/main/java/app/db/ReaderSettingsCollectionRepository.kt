package app.db

import app.reader.state2.ReaderSettingsUi

/**
 * Where the reader settings the user picks are saved. The app component hands the reading-setting
 * sync in under this type, so a save reaches the stored and synced settings, and the settings
 * flow then reports them back.
 */
interface ReaderSettingsCollectionRepository {
    suspend fun save(settings: ReaderSettingsUi)
}
