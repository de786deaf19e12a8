/*
 * Resumes a MappingCollector emit call. invokeSuspend stores the incoming result, sets the sign
 * bit of flags, and calls collector.emit with a null value and itself as the continuation.
 */
package app.flow2;

import app.coroutine2.Continuation;
import app.sync.MappingCollector;

import coroutines.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector objectEmitterCollector, Continuation continuation) {
        super(continuation);
        this.collector = objectEmitterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
