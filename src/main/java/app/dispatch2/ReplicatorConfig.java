/*
 * Holds replicator settings. They are a copied collection map exposed read-only through
 * replicaView, an authenticator, headers, certificate pinning, and retry, timeout and batch
 * values. Mode, continuity, filter, enabled and database can be changed after construction.
 * toString gives a compact summary: the collections as scope.name, arrows for pull and push, o or
 * * for one-shot or continuous, @ for a filter and ^ for a pinned certificate, then the
 * authenticator.
 */
package app.dispatch2;

import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.sync.DelegatingWrapper;

public final class ReplicatorConfig {
    public final DelegatingWrapper authenticator;
    /**
     * Later changes the caller makes to the map it passed do not show here, because only a shallow
     * copy is kept; replicaView wraps this same copy read-only.
     */
    public final Map replicaMap;
    public final Map replicaView;
    public final X509Certificate pinnedCert;
    public final Map headers;
    public final int retryCount;
    public final int timeout;
    public final int batchSize;
    public final boolean trustAll;

    public boolean enabled;
    public boolean continuous;
    public ReplicatorType mode;
    public DbFilter filter;
    public Database database;

    public ReplicatorConfig(
        Map replicaMap,
        DelegatingWrapper authenticator,
        ReplicatorType mode,
        boolean continuous,
        DbFilter filter,
        HashMap headers,
        boolean trustAll,
        X509Certificate cert,
        int retry,
        int timeout,
        int batchSize,
        boolean enabled,
        Database database) {
        // The parameter is reassigned to a copy, and the next line turns a null map into a fresh
        // empty one.
        replicaMap = (replicaMap == null) ? null : new HashMap<>(replicaMap);
        this.replicaMap = replicaMap != null ? replicaMap : new HashMap<>();
        this.replicaView = Collections.unmodifiableMap(this.replicaMap);

        this.authenticator = authenticator;
        this.mode = mode;
        this.continuous = continuous;
        this.filter = filter;
        // headers is kept as passed, not copied, so changes the caller makes to that HashMap are
        // visible here.
        this.headers = headers;
        this.trustAll = trustAll;
        this.pinnedCert = cert;
        this.retryCount = retry;
        this.timeout = timeout;
        this.batchSize = batchSize;
        this.enabled = enabled;
        this.database = database;
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder("(");
        // Every key is cast to CollectionRef, so a key of any other type throws ClassCastException
        // while printing.
        for (CollectionRef collection: (Set<CollectionRef>) replicaView.keySet()) {
            // A length above 1 means an entry already follows the opening parenthesis, so a
            // separator is needed.
            if (info.length() > 1) { info.append(", "); }
            info.append(collection.getScopeName());
            info.append('.');
            info.append(collection.getName());
        }
        info.append(") ");
        // Example: continuous PUSH_AND_PULL with a filter prints <*>@, and one-shot PULL prints
        // <o.
        if ((this.mode == ReplicatorType.PULL) || (this.mode == ReplicatorType.PUSH_AND_PULL)) {
            info.append('<');
        }
        info.append(this.continuous ? '*' : 'o');
        if ((this.mode == ReplicatorType.PUSH) || (this.mode == ReplicatorType.PUSH_AND_PULL)) {
            info.append('>');
        }
        if (this.filter != null) { info.append('@'); }
        if (this.pinnedCert != null) { info.append('^'); }
        // append returns the builder, whose text is followed by the authenticator's toString; a
        // null authenticator prints null.
        return "ReplicatorConfig{" + info.append(' ') + authenticator + "}";
    }
}
