/*
 * Keeps the suspended state of the SimpleLocatorData overload of
 * ReaderContentPositionTimeline.fetchTimelineRange and resumes that overload with itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class FetchTimelineRangeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderContentPositionTimeline timeline;

    public FetchTimelineRangeContinuation(ReaderContentPositionTimeline readerContentPositionTimeline, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.timeline = readerContentPositionTimeline;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts choose the locator overload; FetchTimelineRangeOfItemContinuation resumes the
        // navigation-item overload.
        return this.timeline.fetchTimelineRange((SimpleLocatorData) null, (app.coroutine2.Continuation) this);
    }
}
