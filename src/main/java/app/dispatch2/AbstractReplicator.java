package app.dispatch2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account3.StateChangeListener;
import app.sync.DelegatingWrapper;

import com.couchbase.lite.internal.core.C4Collection;
import com.couchbase.lite.internal.core.C4Replicator;
import com.couchbase.lite.internal.core.C4ReplicatorStatus;

import network.AbstractReplicatorHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs one core replicator built from a ReplicatorConfig: the session id goes out as the Sync Gateway session
 * cookie, each collection's configuration names its channels. The core's status changes arrive through
 * statusChanged and go to the change listeners as ReplicatorStatus.
 */
public abstract class AbstractReplicator extends AbstractReplicatorHolder {
    @NonNull
    public final ReplicatorConfig config;
    /** The last status the core reported; read and written under lock. */
    @NonNull
    public ReplicatorStatus status = ReplicatorStatus.DEFAULT;

    protected com.couchbase.lite.internal.g_2 replicatorSettings;
    protected final com.couchbase.lite.internal.l_2 connectionContext = new com.couchbase.lite.internal.l_2();

    private final Set<ReplicatorChangeListenerToken> listeners = new LinkedHashSet<>();

    protected AbstractReplicator(@NonNull ReplicatorConfig config) { this.config = config; }

    /** Follows network reachability while the replicator runs; detaches when detach is set. */
    public abstract void onNetworkChange(@NonNull ReplicatorState state, boolean detach);

    /** Builds the core replicator for the endpoint, from replicatorSettings and connectionContext. */
    @Nullable
    public abstract C4Replicator createReplicator(@Nullable DelegatingWrapper endpoint);

    public final Database getDatabase() { return config.database; }

    public final void start() {
        C4Replicator c4;
        synchronized (lock) {
            c4 = getC4Replicator();
            if (c4 == null) {
                replicatorSettings = new com.couchbase.lite.internal.g_2(
                    collections(), config.mode, config.continuous, options());
                c4 = createReplicator(config.authenticator);
                setC4Replicator(c4);
            }
        }
        c4.start(false);
    }

    public final void stop() {
        final C4Replicator c4 = getC4Replicator();
        if (c4 != null) { c4.stop(); }
    }

    /** Stops the replicator, as the database does with its active processes. */
    public final void reset() { stop(); }

    @Override
    public final void close() { setC4Replicator(null); }

    @NonNull
    public final ReplicatorChangeListenerToken addChangeListener(@NonNull StateChangeListener listener) {
        final ReplicatorChangeListenerToken token =
            new ReplicatorChangeListenerToken(com.couchbase.lite.internal.d_2.b().f, listener, null);
        synchronized (lock) { listeners.add(token); }
        return token;
    }

    /** Takes a status from the core, keeps it and hands it to every change listener. */
    public final void statusChanged(@NonNull C4ReplicatorStatus c4Status) {
        final ReplicatorState state = ReplicatorStatus.STATE_NAMES.get(c4Status.getActivityLevel());
        final CollectionException error = (!c4Status.hasError())
            ? null
            : new CollectionException(
                (c4Status.getErrorMessage() == null) ? ("error " + c4Status.getErrorCode()) : c4Status.getErrorMessage(),
                c4Status.getErrorCode(),
                CollectionException.DOMAIN,
                null);
        final ReplicatorStatus newStatus = new ReplicatorStatus(
            state,
            new Progress(c4Status.getProgressUnitsCompleted(), c4Status.getProgressUnitsTotal(), 0, (byte) 0),
            error);
        final List<ReplicatorChangeListenerToken> tokens;
        synchronized (lock) {
            status = newStatus;
            tokens = new ArrayList<>(listeners);
        }
        onNetworkChange(state, ReplicatorState.STOPPED.equals(state));
        final ReplicatorChange change = new ReplicatorChange((Replicator) this, newStatus);
        for (ReplicatorChangeListenerToken token: tokens) { token.executor.execute(new TaggedRunnable(3, token, change)); }
    }

    /** Each configured collection with its channels (none: all). */
    private Map<C4Collection, Collection<String>> collections() {
        final Map<C4Collection, Collection<String>> collections = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry: ((Map<?, ?>) config.replicaView).entrySet()) {
            final CollectionConfiguration configuration = (CollectionConfiguration) entry.getValue();
            final List<String> channels = new ArrayList<>();
            if ((configuration != null) && (configuration.collections != null)) {
                for (Object channel: configuration.collections) { channels.add(String.valueOf(channel)); }
            }
            collections.put(((CollectionRef) entry.getKey()).b, Collections.unmodifiableList(channels));
        }
        return collections;
    }

    private Map<String, Object> options() {
        final Map<String, Object> options = new HashMap<>();
        if (config.headers != null) { options.put(C4Replicator.OPTION_HEADERS, new HashMap<>(config.headers)); }
        if (config.filter != null) {
            options.put(C4Replicator.OPTION_COOKIES, "SyncGatewaySession=" + config.filter.sessionId);
        }
        return options;
    }

    @NonNull
    @Override
    public String toString() { return "Replicator{" + config + "}"; }
}
