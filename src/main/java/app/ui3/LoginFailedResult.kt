/*
 * Wraps a LoginError as a LoginResult whose equality, hash code and text all come from that error
 * alone, so two results holding equal errors compare equal.
 */
package app.ui3

import app.login.LoginError

class LoginFailedResult(
    val loginError: LoginError,
) : LoginResult() {

    override fun hashCode(): Int {
        return loginError.hashCode()
    }

    override fun toString(): String {
        return "LoginFailed(loginError=" +
                loginError +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is LoginFailedResult)) {
            return false
        }
        if (loginError != other.loginError) {
            return false
        }
        return true
    }
}
