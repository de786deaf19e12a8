package app.login

/**
 * The message is the error key and the cause is the original exception. toLoginError unwraps this
 * directly.
 */
class LoginErrorException(val loginError: LoginError) : Exception(loginError.key(), loginError.exception)
