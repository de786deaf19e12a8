/*
 * Stores the suspended state of the SimpleLocatorData overload of ReaderContentLocation.isAfter
 * and re-enters that overload with itself when resumed.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class IsAfterPositionContinuation extends ContinuationImpl {
    public final ReaderContentLocation contentLocation;
    public int label;
    public Object result;

    public IsAfterPositionContinuation(ReaderContentLocation readerContentLocation, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.contentLocation = readerContentLocation;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Casting null to SimpleLocatorData selects this overload rather than the navigation-item
        // one.
        return this.contentLocation.isAfter((SimpleLocatorData) null, (app.coroutine2.Continuation) this);
    }
}
