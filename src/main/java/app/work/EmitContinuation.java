/*
 * Resumes a suspended emit on a MappingCollector: it saves the resumed value in result, sets the
 * top bit of labelBits, and calls collector.emit again with a null value and itself.
 */
package app.work;

import app.sync.MappingCollector;

import app.coroutine.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector collector, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        // Only the sign bit is added; the lower label bits stay as they were.
        this.labelBits |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
