/*
 * A second resume frame for MappingCollector.emit. It stores the resume value, marks the label and
 * calls emit again with null and itself. The parent it accepts is an app.coroutine2.Continuation,
 * passed up to the coroutines.Continuation constructor.
 */
package app.sync2;

import app.coroutine2.Continuation;
import app.sync.MappingCollector;

public final class EmitContinuation extends coroutines.Continuation {
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector collector_, Continuation continuation) {
        super(continuation);
        collector = collector_;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object object) {
        result = object;
        // mark the continuation as resumed before re-entering the suspend call
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
