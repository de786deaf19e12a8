/*
 * Stores the suspended state of ReaderViewImpl.goTo for a SimpleLocatorData without options and
 * re-enters that overload with itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class GoToPositionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderViewImpl readerView;

    public GoToPositionContinuation(ReaderViewImpl readerViewImpl, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.readerView = readerViewImpl;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The SimpleLocatorData cast picks this two-argument overload over the navigation-item
        // one.
        return this.readerView.goTo((SimpleLocatorData) null, this);
    }
}
