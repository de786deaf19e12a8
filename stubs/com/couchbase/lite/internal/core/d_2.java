// Replacement for Couchbase Lite written for this project: the calls made on a collection observer (read changes, release).
package com.couchbase.lite.internal.core;

/** As a function it reads the observer's next batch of changes (null when none); as a release it detaches it. */
public final class d_2 implements C4NativePeer.PeerFunction, C4NativePeer.PeerRelease {
    private static final int MAX_CHANGES = 100;

    private final C4CollectionObserver observer;

    public d_2(C4CollectionObserver observer) { this.observer = observer; }

    @Override
    public Object apply(C4NativePeer peer) { return observer.getChanges(MAX_CHANGES); }

    @Override
    public void accept(C4NativePeer peer) { observer.detach(); }
}
