/*
 * Records one file's download: its publication, progress, status and timing, with an optional
 * content length and notification id.
 */
package app.database

import download.DownloadStatus
import java.time.Instant

data class DownloadEntity(
    val fileStateId: String,
    val publicationId: String,
    val progress: Float,
    val status: DownloadStatus,
    val startTime: Instant,
    val updateTime: Instant,
    val isLcpFile: Boolean,
    val contentLength: Long?,
    val notificationId: Int?
)
