/*
 * Keeps the suspended state of the navigation-item overload of ReaderContentLocation.isBefore and
 * calls that overload again with itself on resume.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import app.coroutine.ContinuationImpl;

public final class IsBeforeItemContinuation extends ContinuationImpl {
    public final ReaderContentLocation contentLocation;
    public int label;
    public Object result;

    public IsBeforeItemContinuation(ReaderContentLocation readerContentLocation, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.contentLocation = readerContentLocation;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The ReaderPublicationNavigationItem cast separates this call from the SimpleLocatorData
        // isBefore that IsBeforePositionContinuation resumes.
        return this.contentLocation.isBefore((ReaderPublicationNavigationItem) null, (app.coroutine2.Continuation) this);
    }
}
