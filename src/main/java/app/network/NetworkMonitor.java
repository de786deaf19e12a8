package app.network;

import android.os.Build;

import app.dispatch.TaggedCallback;
import network.ConnectivityNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared by all replicators: one platform network listener runs while at least one notifier is attached, and
 * each reachability change goes to every attached notifier.
 */
public final class NetworkMonitor {
    /** The attached notifiers; guarded by itself. */
    public final Map<ConnectivityNotifier, Boolean> listeners = new WeakHashMap<>();
    /** The running platform listener, or null. */
    public final AtomicReference<NetworkListener> activeListener = new AtomicReference<>();
    public final int sdkLevel = Build.VERSION.SDK_INT;
    public final TaggedCallback callback;

    public NetworkMonitor(TaggedCallback callback) { this.callback = callback; }

    /** Tells every attached notifier whether the network is reachable. */
    public void onConnectivityChanged(boolean connected) {
        final List<ConnectivityNotifier> notifiers;
        synchronized (listeners) { notifiers = new ArrayList<>(listeners.keySet()); }
        for (ConnectivityNotifier notifier: notifiers) { notifier.onConnectivityChanged(connected); }
    }
}
