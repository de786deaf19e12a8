/*
 * Makes ConnectivityMonitor another name for app.network4.Account2, so both names refer to one
 * type.
 */
package app.connectivity

typealias ConnectivityMonitor = app.network4.Account2
