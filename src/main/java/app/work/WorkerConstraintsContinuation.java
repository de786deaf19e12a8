/*
 * Resumes a suspended ConstraintTrackingWorker.e call for one worker. It saves the resumed value
 * in result and sets the top bit of labelBits. It then calls e again with that worker, three null
 * arguments and itself.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.coroutine.ContinuationImpl;

public final class WorkerConstraintsContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ConstraintTrackingWorker worker;

    /**
     * Unlike the emit continuations, this one takes a ContinuationImpl as its parent, not the
     * general Continuation type.
     */
    public WorkerConstraintsContinuation(ConstraintTrackingWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.labelBits |= 0x80000000;
        return ConstraintTrackingWorker.e(worker, null, null, null, this);
    }
}
