package app.model2

/**
 * Successful AuthResult carrying the three tokens, the user-info URL and their issuer.
 */
data class Authorized(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
    val userInfoUrl: String,
    val issuer: String,
    /** When the access token expires, in epoch milliseconds, or null when the issuer gave no time. */
    val expiresAt: Long? = null
) : AuthResult()
