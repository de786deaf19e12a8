/*
 * Holds the suspended state of
 * ReaderContentPositionTimeline.fetchTimelinePositionsForNavigationItems and, on resume, calls
 * that method with a null first argument and itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class FetchTimelinePositionsForItemsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderContentPositionTimeline timeline;

    public FetchTimelinePositionsForItemsContinuation(ReaderContentPositionTimeline readerContentPositionTimeline, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.timeline = readerContentPositionTimeline;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE leaves bits 0 to 30 as they were, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.timeline.fetchTimelinePositionsForNavigationItems(null, this);
    }
}
