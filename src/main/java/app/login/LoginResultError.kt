/*
 * Command carrying a mapped LoginError, printed as Error(loginError=...).
 */
package app.login

data class LoginResultError(val loginError: LoginError) : Command() {
    override fun toString(): String = "Error(loginError=$loginError)"
}
