/*
 * Checks connectivity before each OkHttp call, and throws instead of proceeding when the active
 * network lacks internet capability.
 */
package ie

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Fails a call at once with an IOException when the device has no network connection. */
class NetworkInfo(context: Context) : Interceptor {
    /**
     * Only the manager is kept; the passed context is not stored.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val isConnected: Boolean
        get() {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // False when there is no active network or no capabilities, because null is not equal
            // to true.
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected) throw IOException("No network connection")
        return chain.proceed(chain.request())
    }
}
