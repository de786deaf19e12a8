// Replacement for Couchbase Lite written for this project: queues the changes of one collection and signals the listener.
package com.couchbase.lite.internal.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Each save in the collection (local, or pulled by the replicator) is queued here. The callback runs when the queue
 * goes from empty to non-empty; the listener then drains it with getChanges until that returns null.
 */
public final class C4CollectionObserver extends C4NativePeer {
    private final C4Collection collection;
    private final Runnable callback;
    private final ArrayDeque<C4DocumentChange> queue = new ArrayDeque<>();

    C4CollectionObserver(C4Collection collection, Runnable callback) {
        this.collection = collection;
        this.callback = callback;
        collection.getDatabase().addObserver(collection.getScope(), collection.getName(), this);
    }

    void enqueue(List<C4DocumentChange> changes) {
        final boolean wasEmpty;
        synchronized (queue) {
            wasEmpty = queue.isEmpty();
            queue.addAll(changes);
        }
        if (wasEmpty && isOpen()) { callback.run(); }
    }

    /**
     * Takes up to max queued changes that are all local or all external (like the first one), or returns null when
     * nothing is queued.
     */
    public List<C4DocumentChange> getChanges(int max) {
        synchronized (queue) {
            if (queue.isEmpty()) { return null; }
            final boolean external = queue.peekFirst().b();
            final List<C4DocumentChange> batch = new ArrayList<>();
            while ((batch.size() < max) && !queue.isEmpty() && (queue.peekFirst().b() == external)) {
                batch.add(queue.pollFirst());
            }
            return batch;
        }
    }

    void detach() {
        collection.getDatabase().removeObserver(collection.getScope(), collection.getName(), this);
        synchronized (queue) { queue.clear(); }
    }

    @Override
    protected void free() { detach(); }
}
