package app.download4

import android.net.Uri
import app.logging.LoggerHolder
import font.platform.PlatformFontEngine
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration
import org.readium.r2.shared.util.Try

/**
 * Performs a single HTTP request to the [url].
 *
 * If the response is successful, you will get a [Try.Success], otherwise a [Try.Failure].
 *
 * @param method HTTP method used. Default: `GET`.
 * @param parameters HTTP query parameters in the URL.
 * @param headers Additional HTTP headers for the request.
 * @param timeout Request timeout.
 */
internal suspend fun PlatformFontEngine.httpRequest(
    url: String,
    parameters: Map<String, String> = mapOf(),
    method: HttpMethod = HttpMethod.GET,
    headers: Map<String, String> = mapOf(),
    timeout: Duration? = null
): Try<ByteArray, HttpFailure> {
    try {
        val uriFactory = Uri.parse(url).buildUpon()

        // appendQueryParameter encodes keys and values, so callers pass them unencoded.
        for ((key, value) in parameters) {
            uriFactory.appendQueryParameter(key, value)
        }

        val httpConnection =
            (URL(uriFactory.build().toString()).openConnection() as HttpURLConnection)
        httpConnection.requestMethod = method.value

        // The timeout applies to connecting only; null keeps the connection's default.
        if (timeout != null) {
            httpConnection.connectTimeout = timeout.inWholeMilliseconds.toInt()
        }

        for ((key, value) in headers) {
            httpConnection.setRequestProperty(key, value)
        }

        // Reading responseCode sends the request, so the method and headers must be set before
        // this line.
        val code = httpConnection.responseCode
        return if (code < 400) {
            val reader = httpConnection.inputStream

            val data = try {
                reader.use { it.readBytes() }
            } finally {
                httpConnection.disconnect()
            }

            Try.success(data)
        } else {
            httpConnection.errorStream?.close()
            httpConnection.disconnect()
            Try.failure(HttpFailure(code))
        }

    } catch (e: Exception) {
        LoggerHolder.instance.error(e)
        // Any exception, such as a malformed URL, becomes a failure carrying the exception instead
        // of a status code.
        return Try.failure(HttpFailure(exception = e))
    }
}
