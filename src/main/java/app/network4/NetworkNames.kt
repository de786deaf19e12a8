/*
 * Other names for the network status monitor and state callback types.
 */
package app.network4

typealias ConnectivityObserver = NetworkStatusMonitor

typealias NetworkStatusCallback = NetworkStateCallback
