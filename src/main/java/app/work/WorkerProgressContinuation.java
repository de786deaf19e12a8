/*
 * Resumes a suspended ConstraintTrackingWorker.f call for one worker. It records the resumed
 * value, sets the top bit of labelBits, and passes the worker and itself back to f.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.coroutine.ContinuationImpl;

import app.epub.LoadEpubContinuation;

public final class WorkerProgressContinuation extends ContinuationImpl {
    /**
     * Holds a LoadEpubContinuation across resumptions. invokeSuspend neither reads nor clears it.
     */
    public LoadEpubContinuation spilledState;
    public Object result;
    public int labelBits;
    public final ConstraintTrackingWorker worker;

    public WorkerProgressContinuation(ConstraintTrackingWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // Setting 0x80000000 leaves the lower bits unchanged, so a labelBits of 1 becomes
        // 0x80000001.
        this.labelBits |= 0x80000000;
        return ConstraintTrackingWorker.f(worker, this);
    }
}
