/*
 * Suspension frame for ViewTransformManagerImpl.removeActiveTransform. invokeSuspend stores the
 * value delivered on resumption and sets the sign bit of label. It then calls
 * removeActiveTransform again with a null argument and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveActiveTransformContinuation extends ContinuationImpl {
    public final ViewTransformManagerImpl viewport;
    public Object result;
    public int label;

    public RemoveActiveTransformContinuation(ViewTransformManagerImpl viewport, Continuation completion) {
        super(completion);
        this.viewport = viewport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewport.removeActiveTransform(null, this);
    }
}
