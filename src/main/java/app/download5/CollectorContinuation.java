/*
 * Holds the suspension state for MappingCollector.emit. On resume it stores the incoming value in
 * result, sets label's sign bit, and calls emit again with a null value and this object.
 */
package app.download5;

import app.storage3.MappingCollector;

import coroutine.Continuation;

public final class CollectorContinuation extends Continuation {

    public final MappingCollector collector;
    public Object result;
    public int label;

    public CollectorContinuation(MappingCollector collector, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
