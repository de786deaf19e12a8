package app.oauth

import app.oauth3.OauthProviderApi
import app.sync.MappingLambda
import app.ui3.UiHelpers2

class TokenRepository(private val oauthProviderApi: OauthProviderApi) : AuthProviderHolder {

    /**
     * Never throws: any Throwable from the token call is returned as Result.failure.
     */
    suspend fun requestAccessToken(): kotlin.Result<String?> {
        return try {
            UiHelpers2.runOnIoDispatcher({ oauthProviderApi.getToken() }, MappingLambda())
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
    }
}
