/*
 * Holds the suspended state of ContentBlockImpl.fetchLocator. invokeSuspend stores the result,
 * sets label's sign bit, and re-enters fetchLocator with 0, null and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLocatorContinuation2 extends ContinuationImpl {
    public final ContentBlockImpl lookupService;
    public Object result;
    public int label;

    public FetchLocatorContinuation2(ContentBlockImpl lookupService, Continuation completion) {
        super(completion);
        this.lookupService = lookupService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return lookupService.fetchLocator(0, null, this);
    }
}
