package app.callbacks

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.database.DownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The DAO of the downloads table. Only [DownloadStatusConverter], the implementation the database
 * makes, can run these; any other subclass throws ClassCastException.
 */
abstract class HistoryRepository {
    /** The download of the file with the given hash, or null. */
    suspend fun findByKey(fileStateId: String): DownloadEntity? {
        val dao = this as DownloadStatusConverter
        return performSuspending(dao.database as RoomDatabase, true, false) { connection ->
            connection.prepare("SELECT * FROM downloads WHERE fileStateId = ?").use { statement ->
                statement.bindText(1, fileStateId)
                val fileStateIdIndex = getColumnIndexOrThrow(statement, "fileStateId")
                val publicationIdIndex = getColumnIndexOrThrow(statement, "publicationId")
                val progressIndex = getColumnIndexOrThrow(statement, "progress")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                val updateTimeIndex = getColumnIndexOrThrow(statement, "updateTime")
                val isLcpFileIndex = getColumnIndexOrThrow(statement, "isLcpFile")
                val contentLengthIndex = getColumnIndexOrThrow(statement, "contentLength")
                val notificationIdIndex = getColumnIndexOrThrow(statement, "notificationId")
                if (!statement.step()) return@use null
                val converters = dao.getDatabase()
                fun instantAt(index: Int) =
                    converters.millisToInstant(if (statement.isNull(index)) null else statement.getLong(index))
                        ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                DownloadEntity(
                    fileStateId = statement.getText(fileStateIdIndex),
                    publicationId = statement.getText(publicationIdIndex),
                    progress = statement.getDouble(progressIndex).toFloat(),
                    status = DownloadStatusConverter.parseStatus(statement.getText(statusIndex)),
                    startTime = instantAt(startTimeIndex),
                    updateTime = instantAt(updateTimeIndex),
                    isLcpFile = statement.getLong(isLcpFileIndex) != 0L,
                    contentLength = if (statement.isNull(contentLengthIndex)) null else statement.getLong(contentLengthIndex),
                    notificationId = if (statement.isNull(notificationIdIndex)) null else statement.getLong(notificationIdIndex).toInt(),
                )
            }
        }
    }

    /** Stores the download: inserts it, or updates the stored row of the same file. */
    suspend fun setStatus(entity: DownloadEntity) {
        val dao = this as DownloadStatusConverter
        withContext(Dispatchers.IO) { TransactionLambda(dao, entity, 0).invoke(null) }
    }
}
