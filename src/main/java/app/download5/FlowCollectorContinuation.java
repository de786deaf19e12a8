/*
 * Holds the suspension state for FlowDispatcher.emit. invokeSuspend stores the delivered value in
 * result, sets label's sign bit, and calls emit again with a null value and this continuation.
 */
package app.download5;

import app.ui.FlowDispatcher;

import coroutine.Continuation;

public final class FlowCollectorContinuation extends Continuation {

    public final FlowDispatcher flow;
    public Object result;
    public int label;

    public FlowCollectorContinuation(FlowDispatcher flow, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
