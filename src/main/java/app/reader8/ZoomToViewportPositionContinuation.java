/*
 * Suspension frame for ViewTransformManagerImpl.zoomToPublicationViewportPosition. invokeSuspend
 * saves the value delivered on resumption and marks label with its sign bit. It then re-enters the
 * method with null arguments, 0.0 for the numeric one, and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomToViewportPositionContinuation extends ContinuationImpl {
    public final ViewTransformManagerImpl viewport;
    public Object result;
    public int label;

    public ZoomToViewportPositionContinuation(ViewTransformManagerImpl viewport, Continuation completion) {
        super(completion);
        this.viewport = viewport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewport.zoomToPublicationViewportPosition(null, null, 0.0, null, this);
    }
}
