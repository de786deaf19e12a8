package usercollection

/** The repository of the user's collections. */
interface ReaderSettings
