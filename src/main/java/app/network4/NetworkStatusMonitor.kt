package app.network4

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import app.library.FormStatus
import app.library.StatusBusy
import app.library.StatusIdle
import app.reader7.CoroutineTask
import app.search.availability.PublicationAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.shareIn

import app.coroutine2.EmptyCoroutineContext as i_2

import zk.h_2
import zk.n_2
import zk.o0_2

/**
 * Holds the ConnectivityManager and a status stream built once per instance in the init block.
 */
class NetworkStatusMonitor(context: Context) : ConnectivityMonitor {
    val connectivityManager: ConnectivityManager
    val statusFlow: o0_2

    init {
        // The cast throws if the service lookup returns null.
        val systemService = context.getSystemService("connectivity") as ConnectivityManager
        this.connectivityManager = systemService
        // Callback-based status stream, shared eagerly in the global scope with a replay of one
        val upstream: h_2 = n_2.j(
            zk.c_2(CoroutineTask(this, null, 16), i_2.INSTANCE, -2, yk.a_2.SUSPEND)
        )
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val scope = kotlinx.coroutines.GlobalScope
        val started = zk.w0_2.b
        // shareIn sizes the shared buffer for the replay and launches the sharing coroutine in scope
        val shared = upstream.shareIn(scope, started, 1)
        this.statusFlow = o0_2(shared)
    }

    /** The status stream as the library shows it, mapped as the search maps it. */
    override val status: Flow<FormStatus>
        get() = statusFlow.map {
            when (it as NetworkStatus) {
                NetworkStatus.Available -> StatusIdle
                NetworkStatus.Unavailable, NetworkStatus.Losing, NetworkStatus.Lost -> StatusBusy
            }
        }

    override val availability: Flow<PublicationAvailability>
        get() = statusFlow.map { it as NetworkStatus }

    override fun currentStatus(): NetworkStatus {
        val cm: ConnectivityManager = this.connectivityManager
        // No active network, or no capabilities for it, both give Unavailable rather than an
        // error.
        val activeNetwork: Network = cm.activeNetwork ?: return NetworkStatus.Unavailable
        val capabilities: NetworkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return NetworkStatus.Unavailable
        // 12 = internet capability, 16 = validated; transports 1, 0, 3 = Wi-Fi, cellular, Ethernet
        val hasInternet: Boolean = capabilities.hasCapability(12)
        capabilities.hasCapability(16)
        val hasTransport = capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(3)
        // Both conditions are required. Example: Wi-Fi without the internet capability gives
        // Unavailable.
        if (hasInternet && hasTransport) {
            return NetworkStatus.Available
        }
        return NetworkStatus.Unavailable
    }
}
