/*
 * Holds the suspended state of ReaderContentLocation.createRangeTo. invokeSuspend stores the
 * result, sets the sign bit of label and calls createRangeTo again with this frame. The cast on
 * null selects the SimpleLocatorData overload.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class CreateRangeToContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public CreateRangeToContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.createRangeTo((SimpleLocatorData) null, this);
    }
}
