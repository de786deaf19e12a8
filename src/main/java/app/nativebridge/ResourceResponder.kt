/*
 * Answers WebView requests for a byte range of a registered data source, given as a path of the
 * form id/start/end. The source is looked up in the session cache and the range is read with
 * fetchChunk; a malformed path, an unknown source or a read failure yields a 404 with the shared
 * headers.
 */
package app.nativebridge

import android.util.Log
import android.webkit.WebResourceResponse
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import d9.b_2
import reader.DataSourceId
import app.reader8.ReadingSessionRegistry
import java.io.ByteArrayInputStream

class ResourceResponder(private val sources: ReadingSessionRegistry) : b_2 {
  override fun a(path: String): WebResourceResponse {
    val parts = path.split("/")
    // For example 7/0/1024 gives three parts, while /7/0/1024 or 7/0 do not and are rejected.
    if (parts.size != 3) {
      return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", headers, null)
    }

    val dataSourceId = parts[0].toIntOrNull()
    val start = parts[1].toLongOrNull()
    val end = parts[2].toLongOrNull()
    // Non-numeric or out-of-range numbers parse to null and are rejected the same way.
    if (dataSourceId == null || start == null || end == null) {
      return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", headers, null)
    }

    val source = sources.sessionCache.get(DataSourceId(dataSourceId)) as RandomAccessDataSource?

    if (source == null) {
      return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", headers, null)
    }

    try {
      val data = source.fetchChunk(start, end)
      // end is exclusive: start 0 and end 1024 expect 1024 bytes. A wrong size is only logged, and
      // the bytes actually returned are still sent.
      val expectedSize = end - start
      if (data.size.toLong() != expectedSize) {
        val message = "Expected RandomAccessDataSource.fetchChunk($start, $end) to return $expectedSize bytes of data. Actually got ${data.size} bytes."
        if (TelnetroReaderFramework.webViewLogLevel <= WebViewLogLevel.ERROR) {
          Log.e("TelnetroReaderFramework", message)
        }
      }

      val stream = ByteArrayInputStream(data)
      return WebResourceResponse("application/octet-stream", null, 200, "OK", headers, stream)
    } catch (e: Exception) {
      return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", headers, null)
    }
  }

  companion object {
    // Allow JavaScript fetch to read the "Content-Length" header from responses
    private val headers: Map<String, String> = mapOf(
      "Cache-Control" to "no-cache",
      "Access-Control-Allow-Methods" to "GET",
      "Access-Control-Allow-Origin" to "*",
      "Access-Control-Expose-Headers" to "Content-Length",
    )
  }
}
