package app.callbacks

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.database.DownloadEntity
import app.download.db.DispatchLambda

/**
 * The DAO of the downloads table. Only [DownloadStatusConverter], the implementation the database
 * makes, can run these; any other subclass throws ClassCastException.
 */
abstract class HistoryRepository {
    /** The download of the file with the given hash, or null. */
    suspend fun findByKey(fileStateId: String): DownloadEntity? {
        val dao = this as DownloadStatusConverter
        return performSuspending(dao.database as RoomDatabase, true, false, DispatchLambda(0, fileStateId, dao)) as DownloadEntity?
    }

    /** Stores the download: inserts it, or updates the stored row of the same file. */
    suspend fun setStatus(entity: DownloadEntity) {
        val dao = this as DownloadStatusConverter
        // Through Room, so that inside a transaction it runs on that transaction's thread.
        performSuspending(dao.database as RoomDatabase, false, true, TransactionLambda(dao, entity, 0))
    }
}
