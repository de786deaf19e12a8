package app.oauth

import app.oauth3.OauthProviderApi
import app.sync.MappingLambda
import app.oauth2.OauthProviderInfo
import app.network3.executeWithTimeout
import oauth.AuthProviderHolder
import kotlin.coroutines.cancellation.CancellationException

class TokenRepository(internal val oauthProviderApi: OauthProviderApi) : AuthProviderHolder {

    /**
     * Never throws except on cancellation: any other Throwable from the token call (an [app.error.ApiException] for a failed request) is returned
     * as Result.failure.
     */
    override suspend fun requestAccessToken(): kotlin.Result<OauthProviderInfo> {
        return try {
            // Case 1 of the mapper turns the provider-info response into OauthProviderInfo.
            val mapper = MappingLambda(2, 1, null) as suspend (Any?) -> Any?
            executeWithTimeout({ oauthProviderApi.getProviderInfo() }) { mapper(it) as kotlin.Result<OauthProviderInfo> }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
    }
}
