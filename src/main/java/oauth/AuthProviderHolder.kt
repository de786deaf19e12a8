package oauth

/** Asks the OAuth provider service for an access token. */
interface AuthProviderHolder {
    /** The token, or the failure of the request; never throws. */
    suspend fun requestAccessToken(): Result<app.oauth2.OauthProviderInfo>
}
