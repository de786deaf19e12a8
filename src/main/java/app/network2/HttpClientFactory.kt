package app.network2

import android.content.Context
import app.sync.Cache
import dm.Interceptor
import okhttp3.OkHttpClient
import ie.NetworkInfo
import java.io.File
import java.util.concurrent.TimeUnit
import app.auth.BearerTokenInterceptor
import app.auth.BearerTokenRetryInterceptor
import app.auth.logout.LogoutInterceptor

/**
 * Factory for creating HTTP clients with different configurations for gateway and app communication
 */
object HttpClientFactory {
    
    /**
     * Creates an HTTP client that authenticates with the gateway couch token
     * @param connectivityInterceptor Network connectivity interceptor
     * @param gatewayCouchTokenInterceptor The gateway couch token interceptor
     * @param logoutInterceptor Interceptor that triggers logout on authentication failures
     * @param customInterceptor Optional additional interceptor
     */
    fun createGatewayClient(
        context: Context,
        connectivityInterceptor: NetworkInfo,
        gatewayCouchTokenInterceptor: BearerTokenRetryInterceptor,
        logoutInterceptor: LogoutInterceptor,
        customInterceptor: Interceptor?
    ): OkHttpClient {
        // Application interceptors run in the order added: token, then logout, then the optional
        // custom one. The network interceptor runs after all of them, and only for calls that
        // reach the network.
        return OkHttpClient.Builder().apply {
            // Authentication interceptors
            addInterceptor(gatewayCouchTokenInterceptor)
            addInterceptor(logoutInterceptor)

            // Timeouts
            connectTimeout(15L, TimeUnit.SECONDS)
            // Each timeout applies to one phase separately, so a whole call can take longer than
            // 15 seconds.
            readTimeout(15L, TimeUnit.SECONDS)
            writeTimeout(15L, TimeUnit.SECONDS)
            
            // Network connectivity
            addNetworkInterceptor(connectivityInterceptor)
            
            // Custom interceptor
            if (customInterceptor != null) {
                // Added last, so it is the innermost application interceptor. It sees requests
                // after both auth interceptors and responses before them.
                addInterceptor(customInterceptor)
            }
            
            // Cache
            cache(Cache(File(context.cacheDir, "http_cache")))
        }.build()
    }
    
    /**
     * Creates an HTTP client that authenticates with the app token
     * @param appTokenInterceptor The app token interceptor
     * @param logoutInterceptor Interceptor that triggers logout on authentication failures
     * @param connectivityInterceptor Network connectivity interceptor
     * @param customInterceptor Optional additional interceptor
     */
    fun createAppClient(
        context: Context,
        appTokenInterceptor: BearerTokenInterceptor,
        logoutInterceptor: LogoutInterceptor,
        connectivityInterceptor: NetworkInfo,
        customInterceptor: Interceptor?
    ): OkHttpClient {
        // Same interceptor order and timeouts as createGatewayClient; only the token interceptor
        // differs.
        return OkHttpClient.Builder().apply {
            // Authentication interceptors
            addInterceptor(appTokenInterceptor)
            addInterceptor(logoutInterceptor)

            // Timeouts
            connectTimeout(15L, TimeUnit.SECONDS)
            readTimeout(15L, TimeUnit.SECONDS)
            writeTimeout(15L, TimeUnit.SECONDS)
            
            // Network connectivity
            addNetworkInterceptor(connectivityInterceptor)
            
            // Custom interceptor
            if (customInterceptor != null) {
                addInterceptor(customInterceptor)
            }
            
            // Cache
            cache(Cache(File(context.cacheDir, "http_cache")))
        }.build()
    }
}
