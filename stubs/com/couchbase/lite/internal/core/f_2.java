// Replacement for Couchbase Lite written for this project: the call that creates a remote replicator on a database.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.internal.l_2;

import java.util.Map;

/**
 * Applied to a C4Database, creates a C4Replicator (see its header for the protocol). collections maps each
 * C4Collection to its channels; options holds "cookies" and "headers"; type names PUSH, PULL or PUSH_AND_PULL.
 * The document listener is not used: the replacement reports only status.
 */
public final class f_2 implements C4NativePeer.PeerFunction {
    private final Map<?, ?> collections;
    private final String scheme;
    private final String host;
    private final int port;
    private final String path;
    private final String remoteDbName;
    private final Object type;
    private final boolean continuous;
    private final Map<String, ?> options;
    private final C4Replicator.StatusListener statusListener;
    private final Object replicatorContext;
    private final l_2 connectionContext;

    public f_2(
        Map<?, ?> collections,
        String scheme,
        String host,
        int port,
        String path,
        String remoteDbName,
        Object type,
        boolean continuous,
        Map<String, ?> options,
        C4Replicator.StatusListener statusListener,
        Object documentListener,
        Object replicatorContext,
        l_2 connectionContext) {
        this.collections = collections;
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.remoteDbName = remoteDbName;
        this.type = type;
        this.continuous = continuous;
        this.options = options;
        this.statusListener = statusListener;
        this.replicatorContext = replicatorContext;
        this.connectionContext = (connectionContext == null) ? new l_2() : connectionContext;
    }

    @Override
    public Object apply(C4NativePeer peer) {
        return new C4Replicator(
            (C4Database) peer,
            collections,
            scheme,
            host,
            port,
            path,
            remoteDbName,
            type,
            continuous,
            options,
            statusListener,
            replicatorContext,
            connectionContext.a);
    }
}
