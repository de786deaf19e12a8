package app.network2

import he.HttpClient
import app.auth.logout.AppLogoutInterceptor
import app.auth.logout.LogoutInterceptor
import rh.CrashReporter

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
        // When triggered, the interceptor invalidates the provider's session.
        return AppLogoutInterceptor(
            authenticationTokenProvider = authenticationTokenProvider,
            crashReporter = crashReporter,
            onLogout = { provider ->
                provider.invalidateSession()
            }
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
        // Configured exactly like createLogoutInterceptor. Both only call invalidateSession on the
        // provider.
        return AppLogoutInterceptor(
            authenticationTokenProvider = authenticationTokenProvider,
            crashReporter = crashReporter,
            onLogout = { provider ->
                provider.invalidateSession()
            }
        )
    }
}
