/*
 * Connects the platform's connectivity callbacks to a NetworkMonitor. The callback reports each
 * network gained or lost through changed, which passes reachability to the monitor if the monitor
 * still exists. isConnected reads the active network's capabilities on demand, and stop
 * unregisters the callback from the connectivity service.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * The platform network callback of a NetworkMonitor; variant tells how it was registered (0: with a request,
 * else as the default network callback).
 */
public final class NetworkListener {
    public final String name;
    /**
     * Held weakly, so this listener does not keep its monitor alive; once the monitor is
     * collected, changes are dropped.
     */
    public final WeakReference<NetworkMonitor> monitorRef;
    public final int variant;
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) { changed(true); }

        // Losing one network does not mean offline, because another may still be active, so
        // reachability is read again rather than reported as false.
        @Override
        public void onLost(@NonNull Network network) { changed(isConnected()); }
    };

    public NetworkListener(String name, NetworkMonitor monitor, int variant) {
        this.name = name;
        this.monitorRef = new WeakReference<>(monitor);
        this.variant = variant;
    }

    /** The platform's connectivity service, or null before the layer has a context. */
    public static ConnectivityManager getConnectivityManager() {
        // If the lookup throws IllegalStateException, null is returned; isConnected then reports
        // false and stop does nothing.
        try {
            return (ConnectivityManager) com.couchbase.lite.internal.d_2.a().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        catch (IllegalStateException e) { return null; }
    }

    /** Whether the active network reaches the internet. */
    public boolean isConnected() {
        final ConnectivityManager manager = getConnectivityManager();
        if (manager == null) { return false; }
        // No active network, or no capabilities for it, counts as not connected.
        final NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return (capabilities != null) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void stop() {
        final ConnectivityManager manager = getConnectivityManager();
        if (manager != null) { manager.unregisterNetworkCallback(callback); }
    }

    private void changed(boolean connected) {
        final NetworkMonitor monitor = monitorRef.get();
        if (monitor != null) { monitor.onConnectivityChanged(connected); }
    }

    @NonNull
    @Override
    public String toString() { return "NetworkListener{" + name + "}"; }
}
