package app.session.refresh

/** Where the account service is with its tokens. */
enum class AuthState {
    IDLE,
    REFRESHING,
    SIGNED_OUT,
}

/** The outcome of a session refresh: the token refresh's result. */
typealias SessionRefreshResult = he.TokenRefreshResult

/** A refresh that could not be done, with why. */
typealias SessionRefreshFailure = he.TokenRefreshFailed

/** Refreshes the signed-in session and its sync gateway sessions. */
interface SessionRefresher {
    suspend fun refreshSession(): SessionRefreshResult

    suspend fun updateSessionData()
}
