/*
 * Stores the state of MediaTimeline.fetchTimelinePosition for a navigation item across suspensions
 * and re-enters that overload with itself.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import app.coroutine.ContinuationImpl;

public final class FetchTimelinePositionOfItemRefContinuation extends ContinuationImpl {
    public int label;
    public final MediaTimeline mediaTimeline;
    public Object result;

    public FetchTimelinePositionOfItemRefContinuation(MediaTimeline mediaTimeline2, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.mediaTimeline = mediaTimeline2;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Casting null to ReaderPublicationNavigationItem chooses this overload over the
        // SimpleLocatorData one that FetchTimelinePositionOfLocatorContinuation resumes.
        return this.mediaTimeline.fetchTimelinePosition((ReaderPublicationNavigationItem) null, (app.coroutine2.Continuation) this);
    }
}
