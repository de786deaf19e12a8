/*
 * Suspension frame for ReaderContentLocation.contains. invokeSuspend saves the resumed result,
 * sets the sign bit of label and calls contains again with this frame. Casting null to
 * SimpleLocatorData picks the locator overload.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class ContainsContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public ContainsContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.contains((SimpleLocatorData) null, this);
    }
}
