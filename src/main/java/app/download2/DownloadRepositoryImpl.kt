/*
 * Maps between the Download model and DownloadEntity rows, reading and writing through the
 * HistoryRepository DAO. Deletes skip the DAO and run raw SQL on the Room database behind it.
 * Reads and writes copy the same nine fields one by one.
 */
package app.download2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.callbacks.DownloadStatusConverter
import app.callbacks.HistoryRepository
import app.database.DownloadEntity
import app.download.sync.ReadingStore
import download.Download

/**
 * The downloads kept in the downloads table, one row per file state. The row has no column for
 * the download's file path or media type, so those are not kept.
 */
class DownloadRepositoryImpl (
    internal val downloadDao: HistoryRepository
) : ReadingStore {

    /**
     * Returns null when findByKey finds no row for the id; otherwise copies the row's fields into
     * a new Download.
     */
    override suspend fun getDownload(id: String): Download? =
        downloadDao.findByKey(id)?.let {
            Download(
                fileStateId = it.fileStateId,
                publicationId = it.publicationId,
                progress = it.progress,
                status = it.status,
                startTime = it.startTime,
                updateTime = it.updateTime,
                contentLength = it.contentLength,
                isLcpFile = it.isLcpFile,
                notificationId = it.notificationId,
            )
        }

    /**
     * Builds an entity from every field of download and hands the whole entity to setStatus.
     */
    override suspend fun save(download: Download) {
        downloadDao.setStatus(
            DownloadEntity(
                fileStateId = download.fileStateId,
                publicationId = download.publicationId,
                progress = download.progress,
                status = download.status,
                startTime = download.startTime,
                updateTime = download.updateTime,
                isLcpFile = download.isLcpFile,
                contentLength = download.contentLength,
                notificationId = download.notificationId,
            )
        )
    }

    override suspend fun delete(id: String) {
        // Requires the DAO to be a DownloadStatusConverter whose database is a RoomDatabase; any
        // other implementation makes these casts throw ClassCastException.
        val database = (downloadDao as DownloadStatusConverter).database as RoomDatabase
        // Runs the block on a writable connection inside a transaction; false and true are the
        // read-only and in-transaction flags.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM downloads WHERE fileStateId = ?").use { statement ->
                statement.bindText(1, id)
                // One step executes the DELETE; an id with no matching row deletes nothing and
                // raises no error.
                statement.step()
            }
        }
    }
}
