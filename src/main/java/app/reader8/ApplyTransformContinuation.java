/*
 * Holds the suspended state of ViewTransformManagerImpl.applyTransform. On resumption,
 * invokeSuspend stores the incoming result and sets the sign bit of label, which marks this frame
 * for reuse. It then calls applyTransform again with this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyTransformContinuation extends ContinuationImpl {
    public final ViewTransformManagerImpl viewport;
    public Object result;
    public int label;

    public ApplyTransformContinuation(ViewTransformManagerImpl viewport, Continuation completion) {
        super(completion);
        this.viewport = viewport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewport.applyTransform(null, null, this);
    }
}
