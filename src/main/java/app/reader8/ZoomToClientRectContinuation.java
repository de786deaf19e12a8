/*
 * Holds the suspended state of ViewTransformManagerImpl.zoomToClientRect. invokeSuspend records
 * the result, sets the sign bit of label, and calls zoomToClientRect again with two null arguments
 * and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomToClientRectContinuation extends ContinuationImpl {
    public final ViewTransformManagerImpl viewport;
    public Object result;
    public int label;

    public ZoomToClientRectContinuation(ViewTransformManagerImpl viewport, Continuation completion) {
        super(completion);
        this.viewport = viewport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewport.zoomToClientRect(null, null, this);
    }
}
