package app.session.refresh

/** Where the account service is with its tokens. */
enum class AuthState {
    IDLE,
    REFRESHING,
    SIGNED_OUT,
}

/** The outcome of a session refresh. */
sealed class SessionRefreshResult

/** A refresh that could not be done, with why. */
data class SessionRefreshFailure(val reason: String?) : SessionRefreshResult()

/** Refreshes the signed-in session and its sync gateway sessions. */
interface SessionRefresher {
    suspend fun refreshSession(): SessionRefreshResult

    suspend fun updateSessionData()
}
