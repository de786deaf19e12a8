package app.collection3

import androidx.room.util.performSuspending

/**
 * saveEntry casts the implementation to ReaderState, so only ReaderState implementations can use
 * it without a ClassCastException.
 */
interface CollectionRepository {
    suspend fun getEntryById(id: String): UserCollectionEntity?

    // Inserts the entry when no row with its id exists yet, otherwise updates it.
    suspend fun saveEntry(entry: UserCollectionEntity) {
        // Existence is checked by id before writing: kind 0 inserts, kind 1 updates.
        val database = this as ReaderState
        if (getEntryById(entry.id) == null) {
            performSuspending(database.db, false, true, EntryWriteAction(database, entry, 0))
        } else {
            performSuspending(database.db, false, true, EntryWriteAction(database, entry, 1))
        }
    }
}
