/*
 * Stores the suspended state of the navigation-item overload of
 * ReaderContentPositionTimeline.fetchTimelineRange and calls that overload again with itself on
 * resume.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import app.coroutine.ContinuationImpl;

public final class FetchTimelineRangeOfItemContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderContentPositionTimeline timeline;

    public FetchTimelineRangeOfItemContinuation(ReaderContentPositionTimeline readerContentPositionTimeline, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.timeline = readerContentPositionTimeline;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Casting null to ReaderPublicationNavigationItem picks this overload instead of the
        // SimpleLocatorData one.
        return this.timeline.fetchTimelineRange((ReaderPublicationNavigationItem) null, (app.coroutine2.Continuation) this);
    }
}
