package endsession

import app.endsession.EndSessionApi
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Ends the user's session at the OpenID provider: calls its end_session endpoint with the ID
 * token as id_token_hint and the post-logout redirect URI.
 */
class EndSessionService(private val endSessionApi: EndSessionApi) {

    /**
     * A 2xx answer, or a redirect (the provider sends the browser on to [postLogoutRedirectUri]),
     * counts as success; any other status or a network failure comes back as a failure.
     */
    suspend fun endSession(
        endSessionEndpoint: String,
        idToken: String,
        postLogoutRedirectUri: String,
    ): Result<Unit> =
        try {
            val response = endSessionApi.endSession(endSessionEndpoint, idToken, postLogoutRedirectUri)
            if (response.isSuccessful || response.code() in 300..399) {
                Result.success(Unit)
            } else {
                Result.failure(HttpException(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
