package app.login

/**
 * The step of the login flow that failed, in the order the flow runs them. [code] is the number
 * shown before the error code in [LoginError.key].
 */
enum class SyncStage(val code: Int) {
    FETCH_PROVIDER(1),
    OPENID_DISCOVERY(2),
    OAUTH_FLOW(3),
    FETCH_ACCOUNT(4),
}

typealias AuthStage = SyncStage

typealias AuthErrorMapper = LoginErrorMapper

typealias AuthException = LoginErrorException
