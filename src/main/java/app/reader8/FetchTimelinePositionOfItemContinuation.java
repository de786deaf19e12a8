/*
 * Holds the suspended state of the navigation-item overload of
 * ReaderContentPositionTimeline.fetchTimelinePosition and calls that overload again with itself
 * when resumed.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import app.coroutine.ContinuationImpl;

public final class FetchTimelinePositionOfItemContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderContentPositionTimeline timeline;

    public FetchTimelinePositionOfItemContinuation(ReaderContentPositionTimeline readerContentPositionTimeline, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.timeline = readerContentPositionTimeline;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The cast fixes which overload runs: the one taking ReaderPublicationNavigationItem, not
        // the SimpleLocatorData one used by FetchTimelinePositionContinuation.
        return this.timeline.fetchTimelinePosition((ReaderPublicationNavigationItem) null, (app.coroutine2.Continuation) this);
    }
}
