/*
 * Continuation used by app.sync.MappingCollector.emit; each resume stores the delivered value in
 * result, sets the sign bit of label and re-invokes emit with null and this object.
 */
package app.publication;

import app.sync.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateMachine2 extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public EmitStateMachine2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
