/*
 * Stores the step and resumed value of MediaTimeline.fetchLocator and, when resumed, re-enters
 * that method with a null first argument and itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class FetchLocatorContinuation extends ContinuationImpl {
    public int label;
    public final MediaTimeline mediaTimeline;
    public Object result;

    public FetchLocatorContinuation(MediaTimeline mediaTimeline2, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.mediaTimeline = mediaTimeline2;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 1 becomes -2147483647, because only the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return this.mediaTimeline.fetchLocator(null, this);
    }
}
