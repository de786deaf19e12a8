/*
 * Streams an HTTP response body into a local file from a suspend function, reporting rounded
 * progress on the main dispatcher and returning the media type from the Content-Type header or the
 * given fallback. Cancellation is checked before connecting and after each chunk is read. A
 * CancellationException passes through unchanged, while any other exception, including the HTTP
 * status failure, is logged and wrapped in JsonFieldException. The connection is disconnected in a
 * finally block whatever the outcome.
 */
package app.download4

import app.errors.ExceptionWrapper
import app.errors.JsonFieldException
import app.logging.LoggerHolder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.readium.r2.shared.util.Url
import org.readium.r2.shared.util.mediatype.MediaType

suspend fun downloadFile(
    url: Url,
    defaultMediaType: MediaType,
    downloadFile: File,
    onProgress: (Double) -> Unit
): MediaType {
    coroutineContext.ensureActive()
    try {
        val downloadUrl = URL(url.toString())
        val httpDownloadConnection = downloadUrl.openConnection() as HttpURLConnection
        try {
        // Any status below 400 has its body copied; 400 and above take the failure branch.
        if (httpDownloadConnection.responseCode < 400) {
            val fileLength = httpDownloadConnection.contentLengthLong
            BufferedInputStream(httpDownloadConnection.inputStream).use { input ->
                FileOutputStream(downloadFile).use { output ->
                    val data = ByteArray(2048)
                    var total = 0L
                    var progress = 0.0
                    var count: Int
                    while (input.read(data).also { count = it } != -1) {
                        coroutineContext.ensureActive()
                        total += count
                        output.write(data, 0, count)
                        // contentLengthLong is -1 when the length is unknown, so no progress is
                        // reported for such responses.
                        if (fileLength > 0.0) {
                            val clampedProgress = (total.toDouble() / fileLength).coerceIn(0.0, 1.0)
                            // Round the progress to two decimals.
                            var multiplier = 1.0
                            repeat(2) { multiplier *= 10 }
                            // For example, 1234 of 5000 bytes gives 0.2468, which becomes 24.68,
                            // rounds to 25 and ends as 0.25.
                            val newProgress = Math.rint(clampedProgress * multiplier) / multiplier
                            // Only strictly larger values are posted, so each hundredth step is
                            // reported at most once and the main dispatcher is not switched to for
                            // every chunk.
                            if (progress < newProgress) {
                                withContext(Dispatchers.Main) {
                                    onProgress(newProgress)
                                }
                            }
                            progress = newProgress
                        }
                    }
                }
            }
            val contentType = httpDownloadConnection.contentType
            return (if (contentType != null) {
                // A header that cannot be parsed also yields null here and falls back to
                // defaultMediaType.
                MediaType.parse(contentType)
            } else {
                null
            }) ?: defaultMediaType
        } else {
            httpDownloadConnection.errorStream?.close()
            throw JsonFieldException(ExceptionWrapper(HttpFailure(httpDownloadConnection.responseCode)))
        }
        } finally {
            httpDownloadConnection.disconnect()
        }
    } catch (e: CancellationException) {
        // Rethrown first so that cancellation is neither logged nor wrapped by the generic handler
        // below.
        throw e
    } catch (e: Exception) {
        // Every other exception is wrapped here, including the HTTP failure thrown above.
        LoggerHolder.instance.error(e)
        throw JsonFieldException(ExceptionWrapper(e))
    }
}
