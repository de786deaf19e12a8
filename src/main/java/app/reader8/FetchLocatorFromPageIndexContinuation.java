/*
 * Suspension frame for PageProgressionTimelineImpl.fetchLocatorFromPageIndex. On resumption, the
 * incoming result is stored and label receives its sign bit. fetchLocatorFromPageIndex is then
 * called again with a page index of 0 and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLocatorFromPageIndexContinuation extends ContinuationImpl {
    public final PageProgressionTimelineImpl positionService;
    public Object result;
    public int label;

    public FetchLocatorFromPageIndexContinuation(PageProgressionTimelineImpl positionService, Continuation completion) {
        super(completion);
        this.positionService = positionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return positionService.fetchLocatorFromPageIndex(0, this);
    }
}
