/*
 * Holds the suspended state of ReaderViewImpl.goTo for a navigation item without options and
 * re-enters that overload with itself.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import app.coroutine.ContinuationImpl;

public final class GoToItemContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderViewImpl readerView;

    public GoToItemContinuation(ReaderViewImpl readerViewImpl, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.readerView = readerViewImpl;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The cast selects goTo(ReaderPublicationNavigationItem, Continuation), which is distinct
        // from the SimpleLocatorData and options overloads.
        return this.readerView.goTo((ReaderPublicationNavigationItem) null, this);
    }
}
