/*
 * Turns Android network callbacks into NetworkStatus values and hands each one to statusSender
 * through trySend. onAvailable asks the monitor for a fresh status, capability changes are
 * classified here, and losing, lost and unavailable events map straight to their statuses.
 */
package app.network4

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import yk.u_2
import yk.v_2

/**
 * statusSender is cast to u_2 at every send, so it must be one.
 */
class NetworkStateCallback(val monitor: NetworkStatusMonitor, val statusSender: v_2) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val status = monitor.currentStatus()
        (this.statusSender as u_2).trySend(status)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // 12 = internet capability, 16 = validated; transports 1, 0, 3 = Wi-Fi, cellular, Ethernet
        val hasCapability = networkCapabilities.hasCapability(12)
        networkCapabilities.hasCapability(16)
        // Available needs the internet capability plus one of the three listed transports;
        // internet over any other transport still yields Unavailable.
        val status =
            if (hasCapability && (networkCapabilities.hasTransport(
                    1
                ) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))
            ) NetworkStatus.Available else NetworkStatus.Unavailable
        (this.statusSender as u_2).trySend(status)
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        (this.statusSender as u_2).trySend(NetworkStatus.Losing)
    }

    override fun onLost(network: Network) {
        (this.statusSender as u_2).trySend(NetworkStatus.Lost)
    }

    override fun onUnavailable() {
        (this.statusSender as u_2).trySend(NetworkStatus.Unavailable)
    }
}
