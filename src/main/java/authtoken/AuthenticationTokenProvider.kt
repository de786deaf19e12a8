package authtoken

/** Gives the access token that authenticates the user's requests, or null when there is none. */
interface AuthenticationTokenProvider {
    suspend fun getAccessToken(): String?
}
