/*
 * Routes ConnectivityManager callbacks to the target selected by kind. Kind 0 recomputes the
 * callback's state on both availability and loss, and kind 1 reports the network with true or
 * false. Tracker kinds act only on loss and, for kind 2 alone, on capability changes, writing a
 * fresh NetworkState into the tracker.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.util.MultiHolder
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * kind decides what target must be: 0 a NetworkCallback, 1 a MultiHolder, anything else WorkManager's
 * network state tracker.
 * The callbacks cast it, so a mismatched pair throws ClassCastException.
 */
class NetworkStateCallback(val target: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (kind != 0) {
            if (kind != 1) {
                // Tracker kinds do nothing extra when a network appears; their state changes only
                // through onLost and onCapabilitiesChanged.
                super.onAvailable(network)
            } else {
                MultiHolder.onNetworkChanged(target as MultiHolder, network, true)
            }
        } else {
            val callback = target as NetworkCallback
            // The network argument is ignored here: currentState() is read and passed straight
            // back to updateState().
            callback.updateState(callback.currentState())
        }
    }

    override fun onLost(network: Network) {
        if (kind != 0) {
            if (kind != 1) {
                androidx.work.Logger.get().debug(TAG, "Network connection lost")
                val tracker = target as ConstraintTracker<NetworkState>
                tracker.state = tracker.readSystemState()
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
            // Tracker kinds above 2 land here, so for them only onLost updates the tracker.
            super.onCapabilitiesChanged(network, networkCapabilities)
            return
        }
        androidx.work.Logger.get().debug(TAG, "Network capabilities changed: $networkCapabilities")
        val tracker = target as ConstraintTracker<NetworkState>
        // From API 28 the state comes from the passed capabilities. Below that they are ignored
        // and the state is re-read from the tracker.
        val state = if (Build.VERSION.SDK_INT >= 28) {
            val isConnected = networkCapabilities.hasCapability(12)
            val isValidated = networkCapabilities.hasCapability(16)
            // isMetered is true exactly when capability 11 is absent.
            val isMetered = networkCapabilities.hasCapability(11).not()
            val isNotRoaming = networkCapabilities.hasCapability(18)
            NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
        } else tracker.readSystemState()
        tracker.state = state
    }

    private companion object {
        val TAG: String = androidx.work.Logger.tagWithPrefix("NetworkStateTracker")
    }
}
