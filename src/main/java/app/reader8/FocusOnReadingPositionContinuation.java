/*
 * Saves the step and resumed value of ReaderViewImpl.focusOnReadingPosition and hands itself back
 * to that method with a null first argument.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class FocusOnReadingPositionContinuation extends ContinuationImpl {
    public int label;
    public final ReaderViewImpl readerView;
    public Object result;

    public FocusOnReadingPositionContinuation(ReaderViewImpl readerViewImpl, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.readerView = readerViewImpl;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.readerView.focusOnReadingPosition(null, this);
    }
}
