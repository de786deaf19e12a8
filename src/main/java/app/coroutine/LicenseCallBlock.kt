package app.coroutine

import app.di.AppConfig
import app.license2.CueSource
import aq.LicenseApiRequest
import aq.LicenseRequest
import aq.LicenseResult
import java.io.IOException
import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One call of the licence client [source], run on the IO dispatcher: [kind] 8 fetches the licence
 * for [request] (a LicenseApiRequest), 9 its status (a LicenseRequest). The request is encoded with
 * a fresh 16-byte nonce, sent to the licence server (under /license of the provider's host) and the
 * answer decoded against that nonce; any failure, or an answer that doesn't carry the nonce, is the
 * result's failure.
 */
class LicenseCallBlock(
    private val source: CueSource,
    private val request: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Result<LicenseResult> {
    override suspend fun invoke(scope: CoroutineScope): Result<LicenseResult> = runCatching {
        val nonce = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val body = when (kind) {
            8 -> CueSource.buildLicenseRequest(source, request as LicenseApiRequest, nonce)
            9 -> CueSource.buildLicenseStatusRequest(source, request as LicenseRequest, nonce)
            else -> throw IllegalArgumentException("LicenseCallBlock kind $kind is not in this build")
        }
        val call = Request.Builder()
            .url(AppConfig.INSTANCE.providerUrl.trimEnd('/') + "/license")
            .post(body.toRequestBody("text/plain".toMediaType()))
            .build()
        val answer = client.newCall(call).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Licence server answered ${response.code}")
            response.body?.string() ?: throw IOException("Licence server sent no body")
        }
        CueSource.decodeLicenseResponse(source, answer, nonce) ?: throw IOException("Unreadable licence answer")
    }

    private companion object {
        val client = OkHttpClient()
    }
}
