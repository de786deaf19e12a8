/*
 * Keeps the suspended state of ReaderContentPositionTimeline.fetchLocatorAsRange and resumes it by
 * calling that method with two zero ints and itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class FetchLocatorAsRangeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReaderContentPositionTimeline timeline;

    public FetchLocatorAsRangeContinuation(ReaderContentPositionTimeline readerContentPositionTimeline, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.timeline = readerContentPositionTimeline;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is forced on: a label of 2 turns into -2147483646, with step 2 still in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.timeline.fetchLocatorAsRange(0, 0, this);
    }
}
