/*
 * Reads one row of the downloads table into a DownloadEntity, as a function of a SQLite
 * connection. The kind picks the query: only kind 0 exists, and any other kind throws
 * IllegalArgumentException. The statement is prepared, bound to the file state id and closed by
 * use, whether the read returns or throws. The dao supplies the database whose converters turn
 * stored milliseconds into instants.
 */
package app.download.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.callbacks.DownloadStatusConverter
import app.database.DownloadEntity

/** Queries of the downloads table; [kind] 0 reads the download of the file state [key], or null. */
class DispatchLambda(
    val kind: Int,
    val key: String,
    val dao: DownloadStatusConverter,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val fileStateId = key
        return when (kind) {
            0 -> {
                connection.prepare("SELECT * FROM downloads WHERE fileStateId = ?").use { statement ->
                    statement.bindText(1, fileStateId)
                    // Columns are looked up by name before the first step, so a missing column
                    // throws even when no row matches.
                    val fileStateIdIndex = getColumnIndexOrThrow(statement, "fileStateId")
                    val publicationIdIndex = getColumnIndexOrThrow(statement, "publicationId")
                    val progressIndex = getColumnIndexOrThrow(statement, "progress")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                    val updateTimeIndex = getColumnIndexOrThrow(statement, "updateTime")
                    val isLcpFileIndex = getColumnIndexOrThrow(statement, "isLcpFile")
                    val contentLengthIndex = getColumnIndexOrThrow(statement, "contentLength")
                    val notificationIdIndex = getColumnIndexOrThrow(statement, "notificationId")
                    // With no matching row the use block yields null, so the method returns null.
                    // Only the first row is read, and any later row with the same fileStateId is
                    // ignored.
                    if (!statement.step()) return@use null
                    val converters = dao.getDatabase()
                    // startTime and updateTime are required: a NULL column, or a value the
                    // converter maps to null, throws IllegalStateException.
                    fun instantAt(index: Int) =
                        converters.millisToInstant(if (statement.isNull(index)) null else statement.getLong(index))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    // isLcpFile is stored as an integer, where any nonzero value means true.
                    // progress is read as a double and narrowed to Float. contentLength and
                    // notificationId stay null when the column is NULL, and notificationId is
                    // narrowed to Int.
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
            else -> throw IllegalArgumentException("No downloads query of kind $kind")
        }
    }
}
