// Replacement for Couchbase Lite written for this project: base of the core objects (database, collection, observer, replicator).
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

/**
 * A core object that can be used until it is released once. The original wrapped a native handle; here the
 * "peer" handed to each function is the Java object itself.
 */
public abstract class C4NativePeer implements AutoCloseable {
    /** A call on an open peer. */
    public interface PeerFunction {
        Object apply(C4NativePeer peer);
    }

    /** A call on an open peer that may fail with a core error. */
    public interface CheckedFunction {
        Object apply(C4NativePeer peer) throws LiteCoreException;
    }

    /** Run once when the peer is released. */
    public interface PeerRelease {
        void accept(C4NativePeer peer);
    }

    private final Object peerLock = new Object();
    private boolean released;

    public final boolean isOpen() {
        synchronized (peerLock) { return !released; }
    }

    /** Runs fn on this peer; throws IllegalStateException once the peer is released. */
    public final Object l(PeerFunction fn) {
        if (!isOpen()) { throw new IllegalStateException(getClass().getSimpleName() + " is closed"); }
        return fn.apply(this);
    }

    /** Runs fn on this peer, or returns null once the peer is released. */
    public final Object i(PeerFunction fn) {
        if (!isOpen()) { return null; }
        return fn.apply(this);
    }

    /** Releases the peer: the first call runs fn (the domain names the log domain, unused here); later calls do nothing. */
    public final void j(Object domain, PeerRelease fn) {
        synchronized (peerLock) {
            if (released) { return; }
            released = true;
        }
        if (fn != null) { fn.accept(this); }
    }

    /** Runs fn on this peer; a released peer fails with a core error. */
    final Object withPeerOrThrow(CheckedFunction fn) throws LiteCoreException {
        if (!isOpen()) {
            throw new LiteCoreException(
                LiteCoreException.DOMAIN_CORE,
                LiteCoreException.CODE_NOT_OPEN,
                getClass().getSimpleName() + " is closed");
        }
        return fn.apply(this);
    }

    /** Frees what the peer holds; called once, on release. */
    protected void free() { }

    @Override
    public void close() { j(null, C4NativePeer::free); }
}
