package app.library2

import app.dispatch2.c0_2

/**
 * Holds the app's one local Couchbase Lite database. Readers take [database] under [lock]; sign-out closes it and
 * sets it back to null under the same lock.
 */
object BookmarkStore {
    /** The name of the local database. */
    const val NAME = "reader"

    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var database: c0_2? = null

    /** Opens the local database, or keeps the one already open. */
    fun initialize() {
        synchronized(lock) {
            if (database == null) {
                database = c0_2(NAME)
            }
        }
    }
}

/** The holder of the local database, under the name sign-out closes it through. */
typealias DatabaseHolder = BookmarkStore
