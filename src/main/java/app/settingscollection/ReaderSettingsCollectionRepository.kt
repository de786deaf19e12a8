package app.settingscollection

/** Where the reader settings the user picks are saved and synced. */
typealias ReaderSettingsCollectionRepository = app.db.ReaderSettingsCollectionRepository
