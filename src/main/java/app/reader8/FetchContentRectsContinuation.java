/*
 * Suspension frame for SpreadVisiblePage.fetchContentRects. On resumption, invokeSuspend stores
 * the result, sets the sign bit of label, and re-enters fetchContentRects with null arguments and
 * this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContentRectsContinuation extends ContinuationImpl {
    public final SpreadVisiblePage contentRects;
    public Object result;
    public int label;

    public FetchContentRectsContinuation(SpreadVisiblePage contentRects, Continuation completion) {
        super(completion);
        this.contentRects = contentRects;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentRects.fetchContentRects(null, null, this);
    }
}
