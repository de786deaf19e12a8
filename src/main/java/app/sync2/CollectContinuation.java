/*
 * A resume frame for MappingCollector.emit. invokeSuspend keeps the resume value in result and
 * re-enters emit with null and this frame. The constructor takes an app.coroutine2.Continuation,
 * while the class extends coroutines.Continuation.
 */
package app.sync2;

import app.coroutine2.Continuation;
import app.sync.MappingCollector;

public final class CollectContinuation extends coroutines.Continuation {
    public final MappingCollector collector;

    public CollectContinuation(MappingCollector collector_, Continuation continuation) {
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
