/*
 * Suspension frame for SpreadVisiblePage.fetchBoundingClientRectForContentLocation. invokeSuspend
 * stores the resumed result and sets label's sign bit to mark this frame for reuse. It then calls
 * the method again with this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchBoundingClientRectContinuation extends ContinuationImpl {
    public final SpreadVisiblePage contentRects;
    public Object result;
    public int label;

    public FetchBoundingClientRectContinuation(SpreadVisiblePage contentRects, Continuation completion) {
        super(completion);
        this.contentRects = contentRects;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentRects.fetchBoundingClientRectForContentLocation(null, this);
    }
}
