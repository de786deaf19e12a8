/*
 * Creates a NetworkStatusMonitor for a context and returns it as a ConnectivityMonitor.
 */
package app.network4

import android.content.Context

object NetworkStatusMonitorFactory {
    fun create(context: Context): ConnectivityMonitor {
        return NetworkStatusMonitor(context)
    }
}
