/*
 * Holds the suspended state of the locator overload of
 * ReaderContentPositionTimeline.fetchTimelinePosition and re-enters that overload with itself on
 * resume.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class FetchTimelinePositionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderContentPositionTimeline timeline;

    public FetchTimelinePositionContinuation(ReaderContentPositionTimeline readerContentPositionTimeline, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.timeline = readerContentPositionTimeline;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts on null pick the SimpleLocatorData overload;
        // FetchTimelinePositionOfItemContinuation calls the navigation-item overload of the same
        // name.
        return this.timeline.fetchTimelinePosition((SimpleLocatorData) null, (app.coroutine2.Continuation) this);
    }
}
