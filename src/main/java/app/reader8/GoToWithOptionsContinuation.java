/*
 * Holds the suspended state of the ReaderViewImpl.goTo overload that takes a SimpleLocatorData and
 * ReaderViewGotoOptions, and resumes that overload with itself.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderViewGotoOptions;
import app.coroutine.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class GoToWithOptionsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderViewImpl readerView;

    public GoToWithOptionsContinuation(ReaderViewImpl readerViewImpl, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.readerView = readerViewImpl;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The two casts select the locator-with-options form among the four goTo overloads resumed
        // in this package.
        return this.readerView.goTo((SimpleLocatorData) null, (ReaderViewGotoOptions) null, this);
    }
}
