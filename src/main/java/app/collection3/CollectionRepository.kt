/*
 * Reads and writes user collections in the collections table through default interface methods
 * that cast the implementer to ReaderState and use its Room database. saveEntry looks the id up
 * first and then runs an EntryWriteAction as a transactional write: kind 0 inserts and kind 1
 * updates. deleteById binds the id into a DELETE statement. observeAll turns each row into a
 * UserCollectionEntity and queries again whenever the collections table changes.
 */
package app.collection3

import androidx.room.util.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.converters.JsonConverters
import kotlinx.coroutines.flow.Flow

interface CollectionRepository {
    suspend fun getEntryById(id: String): UserCollectionEntity?

    // Inserts the entry when no row with its id exists yet, otherwise updates it.
    suspend fun saveEntry(entry: UserCollectionEntity) {
        // Throws ClassCastException when the implementer is not a ReaderState; the same cast is
        // repeated in each method.
        val database = this as ReaderState
        if (getEntryById(entry.id) == null) {
            // The flags mean a writable call inside a transaction, and kind 0 makes the action
            // insert rather than update.
            performSuspending(database.db, false, true, EntryWriteAction(database, entry, 0))
        } else {
            performSuspending(database.db, false, true, EntryWriteAction(database, entry, 1))
        }
    }

    /** Deletes the collection with the given id; does nothing when there is none. */
    suspend fun deleteById(id: String) {
        val database = this as ReaderState
        performSuspending(database.db, false, true) { connection ->
            connection.prepare("DELETE FROM collections WHERE id = ?").use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }

    /** Every collection, read anew after each change of the collections table. */
    fun observeAll(): Flow<List<UserCollectionEntity>> {
        val database = this as ReaderState
        return createFlow(database.db, false, arrayOf("collections")) { connection ->
            connection.prepare("SELECT * FROM collections").use { statement ->
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                // iconId is read as a 64-bit integer and narrowed to Int with toInt.
                val iconIdIndex = getColumnIndexOrThrow(statement, "iconId")
                val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
                val converters = database.converters.value as JsonConverters
                val entries = ArrayList<UserCollectionEntity>()
                while (statement.step()) {
                    // A NULL createdAt reaches the converter as null, and a null result aborts the
                    // whole query with IllegalStateException.
                    val createdAtMillis = if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex)
                    entries.add(
                        UserCollectionEntity(
                            statement.getText(idIndex),
                            statement.getText(nameIndex),
                            statement.getLong(iconIdIndex).toInt(),
                            converters.millisToInstant(createdAtMillis)
                                ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                        )
                    )
                }
                entries
            }
        }
    }
}
