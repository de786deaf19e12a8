/*
 * Keeps the suspended state of MappingCollector.emit: invokeSuspend saves the resumed value, sets
 * the top bit of label and calls emit again with itself.
 */
package app.datastore;

import app.sync.MappingCollector;

public final class EmitContinuation extends bk.c_2 {
    public final MappingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
