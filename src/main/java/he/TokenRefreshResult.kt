package he

/** What refreshing the signed-in session's tokens came to. */
sealed class TokenRefreshResult

/** The tokens were refreshed; these are the new ones. */
data class TokenRefreshed(val accessToken: String, val refreshToken: String) : TokenRefreshResult()

/** The issuer refused the refresh, so the session cannot go on; [reason] is its description. */
data class TokenRefreshRejected(val reason: String?) : TokenRefreshResult()

/** The refresh failed for now, for [reason], and may work when tried again. */
data class TokenRefreshFailed(val reason: String?) : TokenRefreshResult()

/** A refused refresh, under the name the downloader checks it by. */
typealias TokenAuthError = TokenRefreshRejected

/** A refresh that failed for now, under the name the downloader checks it by. */
typealias TokenTransientError = TokenRefreshFailed
