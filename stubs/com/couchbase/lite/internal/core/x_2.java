// Replacement for Couchbase Lite written for this project: the call that creates a collection observer.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

/** Applied to a collection, creates an observer whose callback runs when changes are queued (kind 5). */
public final class x_2 implements C4NativePeer.CheckedFunction {
    public static final int NEW_COLLECTION_OBSERVER = 5;

    private final Runnable callback;
    private final int kind;

    public x_2(Runnable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object apply(C4NativePeer peer) throws LiteCoreException {
        if (kind != NEW_COLLECTION_OBSERVER) { throw C4Database.invalid("Unknown collection call " + kind); }
        final C4Collection collection = (C4Collection) peer;
        collection.checkOpen();
        return new C4CollectionObserver(collection, callback);
    }
}
