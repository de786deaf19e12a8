/*
 * Continuation for FlowDispatcher.emit: when resumed it saves the incoming value in result, sets
 * the sign bit of label and calls emit again with a null value and itself.
 */
package app.publication;

import app.ui.FlowDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateMachine extends ContinuationImpl {
    public final FlowDispatcher collector;
    public Object result;
    public int label;

    public EmitStateMachine(FlowDispatcher flowDispatcher, Continuation continuation) {
        super(continuation);
        this.collector = flowDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
