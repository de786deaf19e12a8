package app.download4

import app.time.RequestBody
import font.platform.PlatformFontEngine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.shared.util.Try

/**
 * The request that [PlatformFontEngine.executeRequest] runs on the I/O dispatcher: [url] with
 * [queryParams] and [headers], by [method]. Only GET is offered, which sends no body, so a
 * [body] is refused.
 */
class HttpRequestCoroutine(
    private val engine: PlatformFontEngine,
    private val url: String,
    private val queryParams: Map<String, String>,
    private val method: HttpMethod,
    private val body: RequestBody?,
    private val headers: Map<String, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Try<ByteArray, HttpFailure> {
    override suspend fun invoke(scope: CoroutineScope): Try<ByteArray, HttpFailure> {
        require(body == null) { "A ${method.value} request carries no body" }
        return engine.httpRequest(url, queryParams, method, headers)
    }
}
