/*
 * Suspension frame for SpreadVisiblePage.setContentSelection. On resumption, invokeSuspend saves
 * the result, flags label with its sign bit to mark the frame for reuse, and re-enters
 * setContentSelection with null and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetContentSelectionContinuation extends ContinuationImpl {
    public final SpreadVisiblePage contentRects;
    public Object result;
    public int label;

    public SetContentSelectionContinuation(SpreadVisiblePage contentRects, Continuation completion) {
        super(completion);
        this.contentRects = contentRects;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentRects.setContentSelection(null, this);
    }
}
