package app.livesync

/** A collection kept in live sync with the sync gateway: any of the collection repositories. */
typealias LiveSyncManager = app.db.DbManager
