package app.network4

/** Tells whether the device can reach the network right now. */
interface Account2 {
    fun currentStatus(): NetworkStatus
}

typealias ConnectivityMonitor = Account2
