/*
 * Suspension frame for ReaderContentPositionTimeline.fetchLocator. invokeSuspend saves the resumed
 * result, marks label with its sign bit, and calls fetchLocator again, passing 0 for the index
 * together with this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLocatorByIndexContinuation extends ContinuationImpl {
    public final ReaderContentPositionTimeline intersectionService;
    public Object result;
    public int label;

    public FetchLocatorByIndexContinuation(ReaderContentPositionTimeline intersectionService, Continuation completion) {
        super(completion);
        this.intersectionService = intersectionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return intersectionService.fetchLocator(0, this);
    }
}
