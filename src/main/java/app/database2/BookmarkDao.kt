package app.database2

import androidx.sqlite.SQLiteConnection
import transactions.DbTransactions

interface BookmarkDao {
    // A bookmark without a bookmarkId is inserted; otherwise it replaces the stored one with the same bookmarkId, or is inserted if there is none
    suspend fun upsertBookmark(bookmark: BookmarkEntity) {
        // This only works when the DAO is a BookmarkDaoImpl; any other implementation throws
        // ClassCastException.
        val dao = this as BookmarkDaoImpl
        val bookmarkId = bookmark.bookmarkId
        if (bookmarkId == null) {
            DbTransactions.performSuspending(dao.database, false, true, BookmarkWriteCallback(dao, bookmark, 0))
            return
        }
        // The lookup and the write below run as separate transactions.
        val existing = DbTransactions.performSuspending(dao.database, true, false, BookmarkQuery(bookmarkId, dao, 0)) as BookmarkEntity?
        if (existing != null) {
            // Uses the stored row's id so the update targets that row.
            DbTransactions.performSuspending(dao.database, false, true, BookmarkWriteCallback(dao, bookmark.copy(id = existing.id), 1))
        } else {
            DbTransactions.performSuspending(dao.database, false, true, BookmarkWriteCallback(dao, bookmark, 0))
        }
    }

    /** Deletes the bookmark with the given bookmarkId; does nothing when there is none. */
    suspend fun deleteBookmark(bookmarkId: String) {
        val dao = this as BookmarkDaoImpl
        DbTransactions.performSuspending(dao.database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM bookmarks WHERE bookmarkId = ?").use { statement ->
                statement.bindText(1, bookmarkId)
                statement.step()
            }
        }
    }
}
