package app.network2

import he.HttpClient
import app.auth.logout.AppLogoutInterceptor
import app.auth.logout.LogoutInterceptor
import rh.CrashReporter
import app.function.ResultCallback
import he.TokenRefreshed

/**
 * Factory for creating LogoutInterceptor instances
 */
object LogoutInterceptorFactory {
    
    /**
     * Creates a LogoutInterceptor for the gateway client
     * @param authenticationTokenProvider Provider for authentication token operations
     * @param crashReporter Crash reporter for error logging
     */
    fun createLogoutInterceptor(
        authenticationTokenProvider: HttpClient,
        crashReporter: CrashReporter
    ): LogoutInterceptor {
        // After a refresh, the interceptor retries with the refreshed access token.
        return AppLogoutInterceptor(
            authenticationTokenProvider,
            crashReporter,
            RefreshedToken,
        )
    }
    
    /**
     * Creates a LogoutInterceptor for the app client
     * @param authenticationTokenProvider Provider for authentication token operations
     * @param crashReporter Crash reporter for error logging
     */
    fun createRetryingLogoutInterceptor(
        authenticationTokenProvider: HttpClient,
        crashReporter: CrashReporter
    ): LogoutInterceptor {
        // Configured exactly like createLogoutInterceptor.
        return AppLogoutInterceptor(
            authenticationTokenProvider,
            crashReporter,
            RefreshedToken,
        )
    }
}

/** Gives the access token of a successful refresh, for the retried request. */
private object RefreshedToken : ResultCallback {
    override fun invoke(result: Any?): Any? = (result as TokenRefreshed).accessToken
}
