/*
 * Resumes ConstraintTrackingWorkerKt.awaitWorkResult: it stores the resumed value, sets the top
 * bit of labelBits, and calls back with two null arguments and itself.
 */
package app.work;

import app.coroutine.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;

    public SuspendContinuation(app.coroutine2.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.labelBits |= 0x80000000;
        return ConstraintTrackingWorkerKt.awaitWorkResult(null, null, this);
    }
}
