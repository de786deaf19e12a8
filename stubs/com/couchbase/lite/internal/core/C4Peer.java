// Replacement for Couchbase Lite written for this project: a core object whose calls may fail with LiteCoreException.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

public abstract class C4Peer extends C4NativePeer {
    /** Runs fn on this peer; a released peer, or a failing fn, throws LiteCoreException. */
    public final Object l(CheckedFunction fn) throws LiteCoreException { return withPeerOrThrow(fn); }
}
