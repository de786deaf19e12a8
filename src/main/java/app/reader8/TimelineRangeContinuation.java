/*
 * Suspension frame for MediaTimeline.fetchTimelineRange. invokeSuspend stores the resumed result,
 * sets label's sign bit, and calls fetchTimelineRange again with a null argument and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimelineRangeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaTimeline timelineSource;

    public TimelineRangeContinuation(MediaTimeline timelineSource, Continuation completion) {
        super(completion);
        this.timelineSource = timelineSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return timelineSource.fetchTimelineRange(null, this);
    }
}
