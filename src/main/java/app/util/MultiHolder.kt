package app.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.network.NetworkStateCallback
import app.resources.MemoryTrimCallbacks
import pairs.Service2

/**
 * Watches the networks with internet access while it runs and keeps [listener]'s
 * networkAvailable up to date; isRunning tells whether any network is online now.
 */
class MultiHolder(private val connectivityManager: ConnectivityManager, private val listener: MemoryTrimCallbacks) : Service2 {
    private val callback = NetworkStateCallback(this, 1)

    init {
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun isRunning(): Boolean = connectivityManager.allNetworks.any { isOnline(it) }

    override fun shutdown() = connectivityManager.unregisterNetworkCallback(callback)

    private fun isOnline(network: Network): Boolean =
        connectivityManager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    companion object {
        /** [network] came up or went down: the listener is online while any network is. */
        @JvmStatic
        fun onNetworkChanged(holder: MultiHolder, network: Network, isOnline: Boolean) {
            val anyOnline = holder.connectivityManager.allNetworks.any { if (it == network) isOnline else holder.isOnline(it) }
            synchronized(holder.listener) { holder.listener.networkAvailable = anyOnline }
        }
    }
}
