/*
 * Keeps the suspended state of the SimpleLocatorData overload of
 * MediaTimeline.fetchTimelinePosition and calls that overload again with itself on resume.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;
import app.locator.SimpleLocatorData;

public final class FetchTimelinePositionOfLocatorContinuation extends ContinuationImpl {
    public int label;
    public final MediaTimeline mediaTimeline;
    public Object result;

    public FetchTimelinePositionOfLocatorContinuation(MediaTimeline mediaTimeline2, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.mediaTimeline = mediaTimeline2;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The SimpleLocatorData cast selects this overload;
        // FetchTimelinePositionOfItemRefContinuation resumes the navigation-item overload.
        return this.mediaTimeline.fetchTimelinePosition((SimpleLocatorData) null, (app.coroutine2.Continuation) this);
    }
}
