/*
 * Turns any throwable raised during a login step into a LoginError whose code names the kind of
 * failure: a missing browser, AppAuth's numeric code, an HTTP status, "DNS", "TIMEOUT" or
 * "UNKNOWN". map tests the throwable's own type first and then its direct cause, and the first
 * match wins. Deeper causes are never examined. HTTP failures go through httpErrorToLoginError,
 * which is the only path that fills httpStatus.
 */
package app.login

import android.content.ActivityNotFoundException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import net.openid.appauth.AuthorizationException
import sk.t_2
import kotlinx.coroutines.TimeoutCancellationException as t1_2
import xf.HttpException
import xf.UnknownException

object LoginErrorMapper {
    fun map(step: SyncStage, throwable: Throwable): LoginError {
        // An already mapped error comes back unchanged, keeping its own step rather than the one
        // passed in.
        if (throwable is LoginErrorException) {
            return throwable.loginError
        }

        if (throwable is ActivityNotFoundException) {
            return LoginError(step, "Web Browser Not Found", throwable, null)
        }
        if (throwable is AuthorizationException) {
            return LoginError(step, throwable.code.toString(), throwable, null)
        }

        // For a wrapped AppAuth error, the cause itself becomes the recorded exception, so its
        // code stays with it.
        if (throwable.cause is AuthorizationException) {
            val cause = throwable.cause as AuthorizationException
            return LoginError(step, cause.code.toString(), cause, null)
        }

        if (throwable is HttpException) {
            return httpErrorToLoginError(step, throwable)
        }
        if (throwable is UnknownException) {
            return LoginError(step, "UNKNOWN", throwable, null)
        }
        if (throwable is UnknownHostException) {
            return LoginError(step, "DNS", throwable, null)
        }
        if (throwable is SocketTimeoutException) {
            return LoginError(step, "TIMEOUT", throwable, null)
        }
        if (throwable is t1_2) {
            return LoginError(step, "TIMEOUT", throwable, null)
        }

        // Otherwise classify by the direct cause.
        val cause = throwable.cause
        // In these cause checks the outer throwable stays the recorded exception, except when the
        // cause is an AppAuth error.
        if (cause is ActivityNotFoundException) {
            return LoginError(step, "Web Browser Not Found", throwable, null)
        }
        if (cause is HttpException) {
            return httpErrorToLoginError(step, cause)
        }
        if (cause is AuthorizationException) {
            return LoginError(step, cause.code.toString(), cause, null)
        }
        if (cause is UnknownHostException) {
            return LoginError(step, "DNS", throwable, null)
        }
        if (cause is SocketTimeoutException) {
            return LoginError(step, "TIMEOUT", throwable, null)
        }

        return LoginError(step, "UNKNOWN", throwable, null)
    }

    /**
     * A network cause wins over the status, and a positive status wins over the message text. For
     * example, statusCode 503 with no such cause gives code "503" and httpStatus 503, so the key
     * reads step.code-503.
     */
    fun httpErrorToLoginError(step: SyncStage, httpException: HttpException): LoginError {
        val cause = httpException.cause
        val httpStatus = httpException.statusCode
        if (cause is UnknownHostException) {
            return LoginError(step, "DNS", httpException, null)
        }
        if (cause is SocketTimeoutException || cause is t1_2) {
            return LoginError(step, "TIMEOUT", httpException, null)
        }
        if (httpStatus > 0) {
            return LoginError(step, httpStatus.toString(), httpException, httpStatus)
        }
        // Without a positive status, only the message is left to classify: it is checked for
        // "timed out" first, then for "No internet".
        val message = httpException.message
        if (message != null && t_2.A0(message, "timed out", true)) {
            return LoginError(step, "TIMEOUT", httpException, null)
        }
        val msg = httpException.message
        if (msg != null && t_2.A0(msg, "No internet", true)) {
            return LoginError(step, "DNS", httpException, null)
        }
        return LoginError(step, "UNKNOWN", httpException, null)
    }
}
