/*
 * Holds the state of a suspended SelectionController.trackHandle call; resuming stores the value
 * in result, sets the sign bit of label, and calls trackHandle again with itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SelectionController owner;

    public HandleContinuation(SelectionController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return SelectionController.trackHandle(this.owner, this);
    }
}
