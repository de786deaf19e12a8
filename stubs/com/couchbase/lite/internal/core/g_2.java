// Replacement for Couchbase Lite written for this project: the call that tells a replicator whether its host is reachable.
package com.couchbase.lite.internal.core;

public final class g_2 implements C4NativePeer.PeerFunction {
    public static final int SET_HOST_REACHABLE = 1;

    private final C4NativePeer replicator;
    private final boolean value;
    private final int kind;

    public g_2(C4NativePeer replicator, boolean value, int kind) {
        this.replicator = replicator;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object apply(C4NativePeer peer) {
        if (kind != SET_HOST_REACHABLE) { throw new IllegalArgumentException("Unknown replicator call " + kind); }
        ((C4Replicator) replicator).setHostReachable(value);
        return null;
    }
}
