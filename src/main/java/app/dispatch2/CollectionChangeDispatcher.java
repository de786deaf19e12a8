/*
 * Fans out document-change notifications for one collection to its registered listener tokens, and
 * owns the native collection observer that produces those notifications. startObserving creates
 * the observer and close releases it. Both hold the monitor of the collection's database field, so
 * the two never interleave. notifyChanges reads the listener set under the dispatcher's own lock
 * but calls the tokens outside that lock.
 */
package app.dispatch2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.UriUtils;
import app.input.KeyboardHost;

import com.couchbase.lite.LiteCoreException;
import com.couchbase.lite.internal.core.C4CollectionObserver;
import com.couchbase.lite.internal.core.C4Peer;

import listener.token.ListenerToken;

import java.util.ArrayList;
import java.util.HashSet;

public final class CollectionChangeDispatcher implements AutoCloseable {
    public final CollectionRef collection;
    public final HashSet<ListenerToken> listeners = new HashSet<>();
    public final Object lock = new Object();

    @Nullable
    public C4CollectionObserver observer;

    public CollectionChangeDispatcher(@NonNull CollectionRef collection) {
        UriUtils.assertNotNull(collection, "collection");
        this.collection = collection;
    }

    public final void notifyChanges(@NonNull ArrayList<String> docIds) {
        // Empty batches are dropped before a change object is built, so listeners never receive a
        // change with no document IDs.
        if (docIds.isEmpty()) { return; }
        final KeyboardHost change = new KeyboardHost(collection, docIds);
        final HashSet<ListenerToken> copy;
        // The set is copied under the lock so tokens can be added or removed during dispatch
        // without a ConcurrentModificationException, and so a slow listener does not hold the
        // lock.
        synchronized (lock) { copy = new HashSet<>(listeners); }
        for (ListenerToken token: copy) { token.dispatchChange(change); }
    }

    @Override
    public final void close() {
        final Database ctxt = collection.a;
        synchronized (ctxt.a) {
            final C4CollectionObserver obs = observer;
            if (obs != null) { obs.j(null, new com.couchbase.lite.internal.core.d_2(obs)); }
            // The field is cleared even when no observer existed, so a second close finds null and
            // skips the release call.
            observer = null;
        }
    }

    public final void startObserving(ClassifierAccess access) throws CollectionException {
        final Database ctxt = collection.a;
        synchronized (ctxt.a) {
            final TaggedRunnable callback = new TaggedRunnable(2, this, access);
            final C4CollectionObserver newObserver;
            try {
                final C4Peer peer = collection.b;
                // The cast expects the peer call to return a collection observer; the callback
                // built above carries this dispatcher and the given access.
                newObserver = (C4CollectionObserver) peer.l(new com.couchbase.lite.internal.core.x_2(callback, 5));
            }
            catch (LiteCoreException e) {
                // A LiteCore failure is rethrown as CollectionException, with a message saying the
                // collection was deleted or its database closed.
                throw CollectionException.fromLiteCore(
                    e,
                    "Invalid collection: it has either been deleted or its database closed");
            }
            // The field is assigned only after creation succeeds, so a thrown exception leaves the
            // previous value in place.
            observer = newObserver;
        }
    }
}
