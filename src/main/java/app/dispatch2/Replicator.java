/*
 * Ties continuous replication to device connectivity and builds the native replicator from a URI
 * endpoint. The constructor makes sure one process-wide NetworkMonitor exists and, for continuous
 * configs only, wraps it in a ConnectivityNotifier. onNetworkChange adds that notifier to the
 * monitor's listener map or removes it. It starts a platform network callback when the first
 * notifier joins and stops it when the last one leaves. createReplicator splits the endpoint path
 * into a database name and a parent path and passes them to the database under its lock.
 */
package app.dispatch2;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.TaggedCallback;
import app.network.NetworkListener;
import app.network.NetworkMonitor;
import app.sync.DelegatingWrapper;
import app.text.StringUtils;
import network.ConnectivityNotifier;
import websocket.Framing;

import com.couchbase.lite.internal.core.C4Replicator;

import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class Replicator extends AbstractReplicator {
    /**
     * This is null for non-continuous replicators or when no monitor was obtained, and
     * onNetworkChange returns early in that case.
     */
    @Nullable
    public final ConnectivityNotifier networkListener;

    public Replicator(@NonNull ReplicatorConfig config) {
        super(config);
        // Lazily create the shared network monitor; only one instance may win the race.
        final AtomicReference monitorRef = com.couchbase.lite.internal.d_2.c;
        NetworkMonitor monitor = (NetworkMonitor) monitorRef.get();
        if (monitor == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            final NetworkMonitor newMonitor = new NetworkMonitor(new TaggedCallback(handler, 3));
            // Spins until either this thread installs its monitor or another thread's monitor
            // becomes visible; the losing instance is dropped and the winner is read back on the
            // next line.
            while (!monitorRef.compareAndSet(null, newMonitor) && (monitorRef.get() == null)) { }
            monitor = (NetworkMonitor) monitorRef.get();
        }
        // Only continuous replicators track connectivity; one-shot replicators leave this null.
        this.networkListener = (config.continuous && (monitor != null))
            ? new ConnectivityNotifier(monitor, new ReaderCoroutineBlock(this))
            : null;
    }

    @Override
    public final void onNetworkChange(@NonNull ReplicatorState stateChange, boolean idleNeedsBackoff) {
        final ConnectivityNotifier observer = networkListener;
        // With a notifier present, idleNeedsBackoff detaches it, any other non-OFFLINE state
        // attaches it, and OFFLINE without backoff leaves membership unchanged.
        if (observer == null) { return; }

        // Detach from the monitor; the platform listener stops when no observer is left.
        if (idleNeedsBackoff) {
            final NetworkMonitor monitor = observer.monitor;
            final boolean empty;
            synchronized (monitor.listeners) {
                // Removal and the emptiness check share one synchronized block, so a concurrent
                // attach cannot slip between them.
                monitor.listeners.remove(observer);
                empty = monitor.listeners.isEmpty();
            }
            if (empty) {
                // getAndSet(null) lets only one caller stop a given platform listener, even when
                // several notifiers detach at once.
                final NetworkListener listener = (NetworkListener) monitor.activeListener.getAndSet(null);
                if (listener != null) {
                    listener.stop();
                    return;
                }
            }
            return;
        }

        // Attach to the monitor unless going offline, then report the current reachability.
        if (!stateChange.equals(ReplicatorState.OFFLINE)) {
            final NetworkMonitor monitor = observer.monitor;
            final boolean wasEmpty;
            synchronized (monitor.listeners) {
                // Emptiness is read before the put, so only the caller adding the first notifier
                // tries to start a platform listener.
                wasEmpty = monitor.listeners.isEmpty();
                monitor.listeners.put(observer, Boolean.TRUE);
            }
            if (wasEmpty) {
                final AtomicReference activeRef = monitor.activeListener;
                if ((NetworkListener) activeRef.get() == null) {
                    final int sdkLevel = monitor.sdkLevel;
                    final NetworkListener listener;
                    // The variant is chosen by SDK level: below 24 gives 0, 24 to 28 gives 1, and
                    // 29 or above gives 2; for example, SDK 26 yields the "24-28" listener.
                    if (sdkLevel < 24) {
                        listener = new NetworkListener("21-23", monitor, 0);
                    }
                    else if (sdkLevel < 29) {
                        listener = new NetworkListener("24-28", monitor, 1);
                    }
                    else {
                        listener = new NetworkListener(">=29", monitor, 2);
                    }
                    do {
                        // The listener is published only if none is active yet; if another thread
                        // won, the loop condition sees a non-null value and exits without starting
                        // this one.
                        if (activeRef.compareAndSet(null, listener)) {
                            switch (listener.variant) {
                                case 0: {
                                    final ConnectivityManager manager = NetworkListener.getConnectivityManager();
                                    // Without a ConnectivityManager, registration is skipped and
                                    // nothing is reported.
                                    if (manager == null) { break; }
                                    try {
                                        // Variant 0 registers for every network matching a default
                                        // NetworkRequest, while variants 1 and 2 register for the
                                        // default network only.
                                        manager.registerNetworkCallback(
                                            new NetworkRequest.Builder().build(),
                                            listener.callback);
                                        android.support.v4.media.session.l_2.A(
                                            StorageType.NETWORK,
                                            "Started %s network listener for %s: %s",
                                            listener.name,
                                            (NetworkMonitor) listener.monitorRef.get(),
                                            listener);
                                    }
                                    catch (RuntimeException e) {
                                        // Registration failures are caught so that attaching never
                                        // throws to the caller; the exception is passed along with
                                        // the listener details.
                                        android.support.v4.media.session.l_2.a0(
                                            StorageType.NETWORK,
                                            "Failed starting %s network listener for %s: %s",
                                            e,
                                            listener.name,
                                            (NetworkMonitor) listener.monitorRef.get(),
                                            listener);
                                    }
                                    break;
                                }
                                case 1: {
                                    final ConnectivityManager manager = NetworkListener.getConnectivityManager();
                                    if (manager == null) { break; }
                                    try {
                                        manager.registerDefaultNetworkCallback(listener.callback);
                                        android.support.v4.media.session.l_2.A(
                                            StorageType.NETWORK,
                                            "Started %s network listener for %s: %s",
                                            listener.name,
                                            (NetworkMonitor) listener.monitorRef.get(),
                                            listener);
                                    }
                                    catch (RuntimeException e) {
                                        android.support.v4.media.session.l_2.a0(
                                            StorageType.NETWORK,
                                            "Failed starting %s network listener for %s: %s",
                                            e,
                                            listener.name,
                                            (NetworkMonitor) listener.monitorRef.get(),
                                            listener);
                                    }
                                    break;
                                }
                                default: {
                                    final ConnectivityManager manager = NetworkListener.getConnectivityManager();
                                    if (manager == null) { break; }
                                    try {
                                        manager.registerDefaultNetworkCallback(listener.callback);
                                        android.support.v4.media.session.l_2.A(
                                            StorageType.NETWORK,
                                            "Started %s network listener for %s: %s",
                                            listener.name,
                                            (NetworkMonitor) listener.monitorRef.get(),
                                            listener);
                                    }
                                    catch (RuntimeException e) {
                                        android.support.v4.media.session.l_2.a0(
                                            StorageType.NETWORK,
                                            "Failed starting %s network listener for %s: %s",
                                            e,
                                            listener.name,
                                            (NetworkMonitor) listener.monitorRef.get(),
                                            listener);
                                    }
                                    break;
                                }
                            }
                            // This break leaves the do-while after the winning compareAndSet; the
                            // breaks inside the switch only exit the switch.
                            break;
                        }
                    }
                    while (activeRef.get() == null);
                }
            }
            // Current reachability is reported even when a listener already existed; a missing
            // listener counts as disconnected.
            final NetworkListener active = (NetworkListener) observer.monitor.activeListener.get();
            observer.onConnectivityChanged((active != null) && active.isConnected());
            return;
        }

    }

    @Nullable
    @Override
    public final C4Replicator createReplicator(@Nullable DelegatingWrapper endpoint) {
        if (endpoint == null) {
            throw new ReplicatorException("unrecognized endpoint type: " + endpoint, (Exception) null);
        }

        // The endpoint's delegate is cast to URI, and any other delegate type fails with
        // ClassCastException.
        final URI uri = (URI) endpoint.delegate;

        // getPort returns -1 when the URI names no port, and that is clamped to 0.
        final int port = Math.max(0, uri.getPort());

        final String path = uri.getPath();
        final Deque<String> parts = new ArrayDeque<>();
        // Splitting on '/' yields empty strings for leading, trailing and doubled slashes, and
        // these are skipped; for example, "/a/b/db/" gives the parts [a, b, db].
        for (String part: path.split("/")) {
            if (part.length() > 0) { parts.addLast(part); }
        }
        // The last segment becomes the database name, or the empty string when there are no
        // segments; for "/a/b/db" this yields "db" and leaves [a, b].
        final String dbName = (parts.size() <= 0) ? "" : parts.removeLast();

        final StringBuilder pathBuilder = new StringBuilder("/");
        final int unusedMarker = StringUtils.initMarker;
        // Join the remaining path segments with '/'.
        final StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (String part: parts) {
            if (first) { first = false; }
            else { joined.append((CharSequence) "/"); }
            joined.append(part);
        }
        // The parent path always starts with '/', giving "/a/b" for the example above, or just "/"
        // when the database was the only segment.
        final String normalizedPath = pathBuilder.append(joined.toString()).toString();

        final Database db = getDatabase();
        final Map options = replicatorSettings.a;
        final String scheme = uri.getScheme();
        final String host = uri.getHost();
        final Framing framing = Framing.NO_FRAMING;
        final com.couchbase.lite.internal.g_2 settings = replicatorSettings;
        final ReplicatorType type = settings.c;
        final boolean continuous = settings.d;
        final HashMap headers = settings.a();
        // Two separate callback objects bound to this replicator are built, one passed for status
        // and one for documents.
        final ReaderCoroutineBlock statusCallback = new ReaderCoroutineBlock(this);
        final ReaderCoroutineBlock documentCallback = new ReaderCoroutineBlock(this);
        final com.couchbase.lite.internal.l_2 context = connectionContext;

        // The native replicator is created while holding the same Database field that guards
        // observer creation and release in CollectionChangeDispatcher.
        synchronized (db.a) {
            return (C4Replicator) db.i()
                .l(new com.couchbase.lite.internal.core.f_2(
                    options,
                    scheme,
                    host,
                    port,
                    normalizedPath,
                    dbName,
                    type,
                    continuous,
                    headers,
                    statusCallback,
                    documentCallback,
                    this,
                    context));
        }
    }

}
