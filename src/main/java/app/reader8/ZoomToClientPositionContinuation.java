/*
 * Suspension frame for ViewTransformManagerImpl.zoomToClientPosition. On resumption, the result is
 * stored and label receives its sign bit. zoomToClientPosition is then re-entered with zero
 * coordinates and scale, a null argument, and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZoomToClientPositionContinuation extends ContinuationImpl {
    public final ViewTransformManagerImpl viewport;
    public Object result;
    public int label;

    public ZoomToClientPositionContinuation(ViewTransformManagerImpl viewport, Continuation completion) {
        super(completion);
        this.viewport = viewport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewport.zoomToClientPosition(0.0, 0.0, 0.0, null, this);
    }
}
