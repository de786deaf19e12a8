package app.callbacks

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.BookStateEntity

/**
 * The DAO of the book_state table. Only [DataSource], the implementation the database makes, can
 * run these; any other implementation throws ClassCastException.
 */
interface FavoriteRepository {
    /** The book state with the given identifier, or null. */
    suspend fun findByTitleAndSeason(identifier: String): BookStateEntity? {
        val dao = this as DataSource
        return performSuspending(dao.database as RoomDatabase, true, false, BookStateLookup(identifier, dao, 1)) as BookStateEntity?
    }

    /** The book state with the given Couchbase document id, or null. */
    suspend fun findById(couchBaseBookStateId: String): BookStateEntity? {
        val dao = this as DataSource
        return performSuspending(dao.database as RoomDatabase, true, false, BookStateLookup(couchBaseBookStateId, dao, 0)) as BookStateEntity?
    }

    /** Inserts the book state, replacing the row with the same id or identifier. */
    suspend fun upsertBookState(bookState: BookStateEntity) {
        val dao = this as DataSource
        performSuspending(dao.database as RoomDatabase, false, true) { connection ->
            dao.insertAdapter.insert(connection, bookState)
        }
    }

    /** Deletes the book state with the given identifier. */
    suspend fun deleteById(identifier: String) {
        val dao = this as DataSource
        performSuspending(dao.database as RoomDatabase, false, true) { connection ->
            connection.prepare("DELETE FROM book_state WHERE identifier = ?").use { statement ->
                statement.bindText(1, identifier)
                statement.step()
            }
        }
    }
}
