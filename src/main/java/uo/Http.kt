package uo

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType

// The HTTP client of the publication toolkit, under the obfuscated names the first commit uses.

/** The request methods. */
enum class w_2 { GET, HEAD, POST, PUT, DELETE, PATCH }

/** A request: [a] is the URL, [b] the method, [c] the headers. [a] with no argument copies it into a builder. */
class x_2(
    @JvmField val a: String,
    @JvmField val b: w_2 = w_2.GET,
    @JvmField val c: Map<String, String> = emptyMap(),
) {
    fun a(): Builder = Builder(a, b, c.toMutableMap())

    /** Builds a request: [c] is the method; [V] asks for a byte range. */
    class Builder(
        @JvmField var url: String,
        @JvmField var c: w_2,
        @JvmField val headers: MutableMap<String, String>,
    ) {
        fun V(range: LongRange): Builder {
            headers["Range"] = "bytes=${range.first}-${if (range.last >= range.first) range.last.toString() else ""}"
            return this
        }

        fun y(): x_2 = x_2(url, c, headers.toMap())
    }
}

/** The response head: the request, the final URL, the status, the headers and the content type. */
class e0_2(
    @JvmField val request: x_2,
    @JvmField val url: String,
    @JvmField val statusCode: Int,
    @JvmField val headers: Map<String, List<String>>,
    @JvmField val mediaType: MediaType?,
)

/** A response with its body stream [b]; the caller closes it. */
class h0_2(@JvmField val a: e0_2, @JvmField val b: InputStream)

/** A response with its whole body [b]. */
class s_2(@JvmField val a: e0_2, @JvmField val b: ByteArray)

/** The body of a connection; closing it also disconnects. */
class i0_2(private val connection: HttpURLConnection) : FilterInputStream(connection.inputStream) {
    override fun close() {
        try {
            super.close()
        } finally {
            connection.disconnect()
        }
    }
}

/** An HTTP failure. */
sealed interface r_2 : mo.h_2

/** The server answered with error status [c], its content type [d] and body [e]. */
class k_2(@JvmField val c: Int, @JvmField val d: MediaType?, @JvmField val e: ByteArray?) :
    mo.c_2("HTTP error $c", null), r_2

/** Reading or writing the connection failed. */
class l_2(@JvmField val exception: IOException) : mo.c_2("IO error.", mo.t_2(exception)), r_2

/** The response could not be understood. */
class m_2(cause: mo.h_2) : mo.c_2("Malformed response.", cause), r_2

/** The SSL handshake failed. */
class o_2(message: String, cause: mo.h_2?) : mo.c_2(message, cause), r_2

/** The request timed out. */
class p(message: String, cause: mo.h_2?) : mo.c_2(message, cause), r_2

/** The server could not be reached. */
class q(message: String, cause: mo.h_2?) : mo.c_2(message, cause), r_2

/** Sends requests. */
interface f_2 {
    /** Opens [request]; a success holds the body stream. */
    suspend fun d(request: x_2): Try<h0_2, r_2>
}

/** The client over HttpURLConnection; redirects are followed up to [MAX_REDIRECTS] times. */
class d_2 : f_2 {
    override suspend fun d(request: x_2): Try<h0_2, r_2> = send(request, 0)

    private suspend fun send(request: x_2, redirects: Int): Try<h0_2, r_2> = withContext(Dispatchers.IO) {
        try {
            var connection = c(this@d_2, request)
            val status = connection.responseCode
            val mediaType = connection.contentType?.let { MediaType.parse(it) }
            if (status < 400) {
                val response = e0_2(request, request.a, status, b(this@d_2, connection), mediaType)
                if (status < 300) {
                    Try.success(h0_2(response, i0_2(connection)))
                } else {
                    connection.disconnect()
                    follow(request, response, redirects)
                }
            } else {
                // A HEAD response has no body, so the error body is read from a GET request.
                if (request.b == w_2.HEAD) {
                    connection.disconnect()
                    val builder = request.a()
                    builder.c = w_2.GET
                    connection = c(this@d_2, builder.y())
                    connection.responseCode
                }
                val body = try {
                    connection.errorStream?.use { it.readBytes() }
                } finally {
                    connection.disconnect()
                }
                Try.failure(k_2(status, mediaType, body))
            }
        } catch (e: java.net.SocketTimeoutException) {
            Try.failure(p("Request timed out.", mo.t_2(e)))
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            Try.failure(o_2("SSL handshake failed.", mo.t_2(e)))
        } catch (e: java.net.UnknownHostException) {
            Try.failure(q("Server could not be reached.", mo.t_2(e)))
        } catch (e: java.net.ConnectException) {
            Try.failure(q("Server could not be reached.", mo.t_2(e)))
        } catch (e: IOException) {
            Try.failure(l_2(e))
        }
    }

    private suspend fun follow(request: x_2, response: e0_2, redirects: Int): Try<h0_2, r_2> {
        val location = response.headers.entries
            .firstOrNull { it.key.equals("Location", ignoreCase = true) }?.value?.firstOrNull()
        if (location == null || redirects >= MAX_REDIRECTS) {
            return Try.failure(k_2(response.statusCode, response.mediaType, null))
        }
        val target = URL(URL(request.a), location).toString()
        return send(x_2(target, request.b, request.c), redirects + 1)
    }

    companion object {
        const val MAX_REDIRECTS = 5

        /** Opens a connection for [request] with its method and headers. */
        @JvmStatic
        fun c(client: d_2, request: x_2): HttpURLConnection {
            val connection = URL(request.a).openConnection() as HttpURLConnection
            connection.requestMethod = request.b.name
            connection.instanceFollowRedirects = false
            for ((name, value) in request.c) {
                connection.setRequestProperty(name, value)
            }
            return connection
        }

        /** The response headers of [connection], without the status line. */
        @JvmStatic
        fun b(client: d_2, connection: HttpURLConnection): Map<String, List<String>> =
            connection.headerFields.filterKeys { it != null }

        /** Follows the redirect that [response] answers [request] with. */
        @JvmStatic
        suspend fun a(client: d_2, request: x_2, response: e0_2): Try<h0_2, r_2> =
            client.follow(request, response, 0)
    }
}
