/*
 * Holds the suspended state of the locator form of
 * PageProgressionTimelineImpl.fetchPositionFromLocator. invokeSuspend saves the resumed result,
 * sets label's sign bit, and calls the method again with this frame. The cast on null selects the
 * SimpleLocatorData overload.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class FetchPositionFromLocatorContinuation extends ContinuationImpl {
    public final PageProgressionTimelineImpl positionService;
    public Object result;
    public int label;

    public FetchPositionFromLocatorContinuation(PageProgressionTimelineImpl positionService, Continuation completion) {
        super(completion);
        this.positionService = positionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return positionService.fetchPositionFromLocator((SimpleLocatorData) null, this);
    }
}
