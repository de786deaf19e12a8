/*
 * Suspension frame for the locator form of ReaderContentLocation.intersects. invokeSuspend stores
 * the result, flags label with its sign bit, and calls intersects again with this frame. Casting
 * null to SimpleLocatorData picks that overload.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class IntersectsContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public IntersectsContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.intersects((SimpleLocatorData) null, this);
    }
}
