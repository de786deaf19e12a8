/*
 * Suspension frame for PageProgressionTimelineImpl.fetchLocatorFromPosition. invokeSuspend records
 * the result delivered on resumption and flags label with its sign bit. It then calls
 * fetchLocatorFromPosition again with a null position and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLocatorFromPositionContinuation extends ContinuationImpl {
    public final PageProgressionTimelineImpl positionService;
    public Object result;
    public int label;

    public FetchLocatorFromPositionContinuation(PageProgressionTimelineImpl positionService, Continuation completion) {
        super(completion);
        this.positionService = positionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return positionService.fetchLocatorFromPosition(null, this);
    }
}
