package app.dispatch3

import android.net.ConnectivityManager
import app.network4.NetworkStatusMonitor

/** Clean-up run when a callback-backed flow closes; kind 25 unregisters a network callback (b) from the monitor (a). */
class CallbackCleanup(val kind: Int, val a: Any?, val b: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> (a as NetworkStatusMonitor).connectivityManager.unregisterNetworkCallback(b as ConnectivityManager.NetworkCallback)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
