/*
 * Holds the state of a suspended trackState call on its owner SelectionController, including a
 * state slot; resuming stores the value in result, sets the sign bit of label and calls
 * owner.trackState with itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public SelectionController state;
    public Object result;
    public final SelectionController owner;
    public int label;

    public StateContinuation(SelectionController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.trackState(this);
    }
}
