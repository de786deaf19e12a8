/*
 * Saves the progress of ReaderContentLocation.collapseToEnd between suspensions: label holds the
 * step reached and result holds the value it resumed with.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class CollapseToEndContinuation extends ContinuationImpl {
    public final ReaderContentLocation contentLocation;
    public int label;
    public Object result;

    public CollapseToEndContinuation(ReaderContentLocation readerContentLocation, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.contentLocation = readerContentLocation;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so a label of 1 becomes -2147483647 while the low bits keep
        // the step.
        this.label |= Integer.MIN_VALUE;
        return this.contentLocation.collapseToEnd(this);
    }
}
