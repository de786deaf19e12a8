package usercollection

/** The repository of the user's collections. */
typealias ReaderSettings = app.collections.UserCollectionRepository
