/*
 * Holds an items map, the latest result and a label for ItemStore.setItemsAsync. On resumption it
 * stores the incoming result and calls that method again, passing itself as the continuation.
 */
package app.storage;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsAsyncContinuation extends ContinuationImpl {
    public Map items;
    public Object result;
    public int label;
    public final ItemStore store;

    public ItemsAsyncContinuation(ItemStore store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.store.setItemsAsync(null, this);
    }
}
