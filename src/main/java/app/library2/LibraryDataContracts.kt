package app.library2

/** The library data that the signed-in user's sync keeps; the app reaches it through [LibraryDataManager]. */
interface LibraryDataContract

/** Access to the library data's repositories, given by [LibraryDataManager]. */
interface LibraryDataAccess
