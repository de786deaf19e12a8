package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.util.MultiHolder

/**
 * kind decides what target must be: 0 a NetworkCallback, 1 a MultiHolder, anything else an n9.g_2.
 * The callbacks cast it, so a mismatched pair throws ClassCastException.
 */
class NetworkStateCallback(val target: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (kind != 0) {
            if (kind != 1) {
                super.onAvailable(network)
            } else {
                MultiHolder.onNetworkChanged(target as MultiHolder, network, true)
            }
        } else {
            // Kind 0 ignores which network changed and recomputes the whole state, so available
            // and lost behave the same.
            val callback = target as NetworkCallback
            callback.updateState(callback.currentState())
        }
    }

    override fun onLost(network: Network) {
        if (kind != 0) {
            if (kind != 1) {
                h9.z_2.e().a(n9.h_2.a, "Network connection lost")
                val tracker = target as n9.g_2
                tracker.c(n9.h_2.a(tracker.f))
            } else {
                MultiHolder.onNetworkChanged(target as MultiHolder, network, false)
            }
        } else {
            val callback = target as NetworkCallback
            callback.updateState(callback.currentState())
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (kind != 2) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            return
        }
        h9.z_2.e().a(n9.h_2.a, "Network capabilities changed: $networkCapabilities")
        val tracker = target as n9.g_2
        // From API 28 the state comes from the passed capabilities. Below that they are ignored
        // and the state is re-read from tracker.f.
        val state = if (Build.VERSION.SDK_INT >= 28) {
            val isConnected = networkCapabilities.hasCapability(12)
            val isValidated = networkCapabilities.hasCapability(16)
            // Metered is the absence of capability 11, so a network lacking it reports metered.
            val isMetered = networkCapabilities.hasCapability(11).not()
            val isNotRoaming = networkCapabilities.hasCapability(18)
            l9.g_2(isConnected, isValidated, isMetered, isNotRoaming)
        } else n9.h_2.a(tracker.f)
        tracker.c(state)
    }
}
