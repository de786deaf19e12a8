package app.login

/**
 * The message is the error key and the cause is the original exception. map unwraps this
 * directly.
 */
class LoginErrorException(val loginError: LoginError) : Exception(loginError.key(), loginError.exception) {
    val error: LoginError get() = loginError
}
