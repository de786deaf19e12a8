/*
 * Sets a bearer Authorization header from the provider's access token, blocking the thread until
 * the token is fetched, and proceeds once with the rebuilt request. When the token is null or
 * empty, the request is sent without the header.
 */
package app.auth

import authtoken.AuthenticationTokenProvider
import dm.g1_2
import dm.p0_2
import im.h_2
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class BearerTokenRetryInterceptor(
    private val authenticationTokenProvider: AuthenticationTokenProvider
) : p0_2 {
    override fun intercept(chain: h_2): g1_2 {
        val requestBuilder = chain.request().newBuilder()
        val headers = buildMap {
            val token =
                runBlocking(EmptyCoroutineContext) { authenticationTokenProvider.getAccessToken() }
            if (!token.isNullOrEmpty()) put("Authorization", "Bearer $token")
        }
        headers.forEach { (k, v) -> requestBuilder.header(k, v) }


        return chain.proceed(requestBuilder.build())
    }


}
