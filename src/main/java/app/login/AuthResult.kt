package app.login

/** Outcome of a token refresh: success, an auth error from the server, or a transient failure. */
sealed class AuthResult

/** The token was refreshed and the new state saved. */
object RefreshSucceeded : AuthResult()

/** The refresh failed for a reason other than an invalid grant; it may be tried again later. */
data class RefreshFailed(val message: String?) : AuthResult()

typealias RefreshAuthError = AuthError

typealias RefreshTransientError = RefreshFailed
