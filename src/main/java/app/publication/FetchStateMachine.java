/*
 * Continuation for LastFetchEpochStore.getLastFetchEpoch; when resumed it keeps the delivered
 * value in result, sets label's sign bit and calls getLastFetchEpoch again with only itself.
 */
package app.publication;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final LastFetchEpochStore owner;

    public FetchStateMachine(LastFetchEpochStore lastFetchEpochStore, ContinuationImpl completion) {
        super(completion);
        this.owner = lastFetchEpochStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.getLastFetchEpoch(this);
    }
}
