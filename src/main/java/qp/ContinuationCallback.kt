package qp

import app.login.LoginFailure
import app.login.LoginSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

/**
 * Resumes the code exchange's [continuation] with AppAuth's answer to the token request (kind 4, the only
 * kind its caller builds): [LoginSuccess] with the token response, or [LoginFailure] with AppAuth's error.
 */
class ContinuationCallback(
    private val continuation: Continuation<*>,
    @Suppress("unused") private val kind: Int,
) : AuthorizationService.TokenResponseCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        // AppAuth always hands over one of the two: the error is there whenever the response is not.
        (continuation as Continuation<Any?>).resume(if (response != null) LoginSuccess(response) else LoginFailure(ex!!))
    }
}
