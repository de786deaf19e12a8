package app.login

/** Outcome of the code-for-token exchange: the token response or the AppAuth exception. */
sealed class LoginResult

typealias TokenResult = LoginResult

typealias TokenSuccess = LoginSuccess

typealias TokenFailure = LoginFailure
