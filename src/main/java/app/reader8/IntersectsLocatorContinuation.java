/*
 * Suspension frame for the locator form of ReaderContentPositionTimeline.intersectsLocator. On
 * resumption, the result is recorded, label gets its sign bit, and intersectsLocator is re-entered
 * with this frame. The cast on null selects the SimpleLocatorData overload.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class IntersectsLocatorContinuation extends ContinuationImpl {
    public final ReaderContentPositionTimeline intersectionService;
    public Object result;
    public int label;

    public IntersectsLocatorContinuation(ReaderContentPositionTimeline intersectionService, Continuation completion) {
        super(completion);
        this.intersectionService = intersectionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return intersectionService.intersectsLocator((SimpleLocatorData) null, this);
    }
}
