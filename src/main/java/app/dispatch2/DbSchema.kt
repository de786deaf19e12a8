package app.dispatch2

/**
 * The base of the local database's helpers, such as [DatabaseCopier], which copies a prebuilt
 * database into place.
 */
abstract class DbSchema
