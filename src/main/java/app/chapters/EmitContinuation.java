/*
 * Holds the suspended state of MappingCollector.emit, so the collector can resume from where it
 * suspended.
 */
package app.chapters;

import app.coroutine2.Continuation;

import app.sync.MappingCollector;

// Continuation-passing state for suspendable operation (emit)
public final class EmitContinuation extends app.coroutine.ContinuationImpl {

    @Override 
    public final Object invokeSuspend(Object arg) {
        // Stores the resumed value and sets the sign bit to mark a resumption. It then re-enters
        // emit with a null value, so emit must take its progress from this object.
        this.result = arg;
        this.resumeState |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }

    public Object result;
    public int resumeState;

    public final MappingCollector flow;

    public EmitContinuation(MappingCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

}
