/*
 * Saves the step and resumed value of ReaderViewImpl.previous and resumes by calling that method
 * with itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class PreviousContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderViewImpl readerView;

    public PreviousContinuation(ReaderViewImpl readerViewImpl, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.readerView = readerViewImpl;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is added, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.readerView.previous(this);
    }
}
