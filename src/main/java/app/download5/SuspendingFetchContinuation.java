/*
 * Holds the suspension state for SafeFlowCollector.fetch. On resume it keeps the incoming value in
 * result, ORs the sign bit into label, and calls fetch again with this continuation.
 */
package app.download5;

import app.flow.SafeFlowCollector;

import coroutine.Continuation;

public final class SuspendingFetchContinuation extends Continuation {

    public final SafeFlowCollector source;
    public Object result;
    public int label;

    public SuspendingFetchContinuation(SafeFlowCollector source, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return source.fetch(this);
    }
}
