/*
 * Failed login result wrapping AppAuth's exception, printed as Failure(...).
 */
package app.login

import net.openid.appauth.AuthorizationException

data class LoginFailure(val exception: AuthorizationException) : LoginResult() {
    override fun toString(): String = "Failure(exception=$exception)"
}
