/*
 * Suspension frame for ViewTransformManagerImpl.zoomToPublicationViewportRect. On resumption,
 * invokeSuspend stores the incoming result, sets label's sign bit so the frame is reused, and
 * calls the method again with three null arguments.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomToViewportRectContinuation extends ContinuationImpl {
    public final ViewTransformManagerImpl viewport;
    public Object result;
    public int label;

    public ZoomToViewportRectContinuation(ViewTransformManagerImpl viewport, Continuation completion) {
        super(completion);
        this.viewport = viewport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewport.zoomToPublicationViewportRect(null, null, null, this);
    }
}
