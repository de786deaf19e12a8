/*
 * Holds one file's download record; progress, status, updateTime, file path, content length and
 * media type are mutable, the rest fixed.
 */
package download

import java.time.Instant

data class Download(
    val fileStateId: String,
    val publicationId: String,
    var progress: Float,
    var status: DownloadStatus,
    val startTime: Instant,
    var updateTime: Instant,
    var downloadFilePath: String? = null,
    var contentLength: Long? = null,
    val isLcpFile: Boolean,
    var mediaType: String? = null,
    val notificationId: Int?

)
