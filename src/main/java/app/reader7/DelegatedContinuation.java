/*
 * Continuation that stores the value it is resumed with and then calls the emitter's handleAction
 * again with a null action and itself.
 */
package app.reader7;

import actions.ActionResult;
import app.coroutine2.Continuation;
import app.flow.FlowEmitter;

public final class DelegatedContinuation extends continuations.ContinuationImpl {
    public ActionResult savedAction;
    public Object result;
    public int resumeState;
    public final FlowEmitter emitter;

    public DelegatedContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resumeState while keeping its lower bits, before handing this
        // continuation back to handleAction.
        this.resumeState |= Integer.MIN_VALUE;
        return this.emitter.handleAction(null, this);
    }
}
