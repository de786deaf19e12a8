package app.reader7

import app.login.LoginError
import reporting.CrashReporter

/** Reports a failed sign-in step to [errorReporter], under its "step-code" key. */
internal fun logLoginError(errorReporter: CrashReporter, loginError: LoginError) {
    errorReporter.logWarning("Login failed: ${loginError.key()}", loginError.exception)
}
