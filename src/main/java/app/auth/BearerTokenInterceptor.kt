/*
 * Adds a bearer Authorization header to every outgoing request when the provider returns a
 * non-empty access token, then passes the request down the chain. The calling thread blocks until
 * the provider's suspend call returns the token.
 */
package app.auth

import authtoken.AuthenticationTokenProvider
import dm.g1_2
import dm.p0_2
import im.h_2
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class BearerTokenInterceptor(
    private val authenticationTokenProvider: AuthenticationTokenProvider
) : p0_2 {
    override fun intercept(chain: h_2): g1_2 {
        val requestBuilder = chain.request().newBuilder()
        val headers = buildMap {
            val token =
                runBlocking(EmptyCoroutineContext) { authenticationTokenProvider.getAccessToken() }
            // When the token is null or empty, no header is added and the request goes out
            // unchanged.
            if (!token.isNullOrEmpty()) {
                put("Authorization", "Bearer $token")
            }
        }
        headers.forEach { (k, v) -> requestBuilder.header(k, v) }


        return chain.proceed(requestBuilder.build())
    }
}
