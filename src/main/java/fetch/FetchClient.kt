package fetch

import app.fetch.FetchException
import app.fetch.FetchRequest
import app.fetch.HttpStatusException
import app.fetch.NetworkIoException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.util.mediatype.MediaType
import result.DecryptResult
import result.Failure
import result.Success
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends HTTP requests with HttpURLConnection and hands back the response head with its body as a
 * stream. A status of 400 or more is a failure carrying the status, the media type and the body.
 */
class FetchClient {

    suspend fun execute(request: FetchRequest): DecryptResult<StreamResponse, FetchException> =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(request.url.toString()).openConnection() as HttpURLConnection
                connection.requestMethod = request.method.value
                for ((name, values) in request.headers) {
                    for (value in values) {
                        connection.addRequestProperty(name, value)
                    }
                }
                val statusCode = connection.responseCode
                if (statusCode >= 400) {
                    val body = connection.errorStream?.use { it.readBytes() }
                    val mediaType = connection.contentType?.let { MediaType.parse(it) }
                    connection.disconnect()
                    Failure(HttpStatusException(statusCode, mediaType, body))
                } else {
                    val headers = connection.headerFields.filterKeys { it != null }
                    Success(StreamResponse(ResponseHead(statusCode, ResponseHeaders(headers)), connection.inputStream))
                }
            } catch (e: IOException) {
                Failure(NetworkIoException(e))
            }
        }
}

/** The head of a response and its body, which the caller reads and closes. */
class StreamResponse(val response: ResponseHead, val stream: InputStream)

class ResponseHead(val statusCode: Int, val headers: ResponseHeaders)

/** Header names are compared without regard to case. */
class ResponseHeaders(private val values: Map<String, List<String>>) {
    fun getAll(name: String): List<String> =
        values.filterKeys { it.equals(name, ignoreCase = true) }.values.flatten()
}
