package app.oauth

import app.oauth3.OauthProviderApi
import app.sync.MappingLambda
import app.oauth2.OauthProviderInfo
import app.ui3.UiHelpers2
import oauth.AuthProviderHolder

class TokenRepository(internal val oauthProviderApi: OauthProviderApi) : AuthProviderHolder {

    /**
     * Never throws: any Throwable from the token call is returned as Result.failure.
     */
    override suspend fun requestAccessToken(): kotlin.Result<OauthProviderInfo> {
        return try {
            // Case 1 of the mapper turns the provider-info response into OauthProviderInfo.
            val mapper = MappingLambda(2, 1, null) as suspend (Any?) -> Any?
            UiHelpers2.runOnIoDispatcher({ it }) { mapper(oauthProviderApi.getProviderInfo()) as kotlin.Result<OauthProviderInfo> }
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
    }
}
