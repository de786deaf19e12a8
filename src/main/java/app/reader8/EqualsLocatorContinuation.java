/*
 * Holds the suspended state of the locator form of ReaderContentLocation.equalsLocator.
 * invokeSuspend records the result, sets the sign bit of label and calls equalsLocator again with
 * this frame. The cast on null picks the SimpleLocatorData overload.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class EqualsLocatorContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public EqualsLocatorContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.equalsLocator((SimpleLocatorData) null, this);
    }
}
