/*
 * Coroutine frame for the static DataSourceId.withTimeout. Resuming stores the result and sets the
 * sign bit of seqNo as the resumed flag. It then re-enters with its source, a null argument and
 * this frame; label is a Long slot.
 */
package app.fetch;

import coroutines.BaseContinuation;

public final class TimeoutContinuation extends BaseContinuation {
    public Long label;
    public int seqNo;
    public Object result;
    public final DataSourceId source;

    public TimeoutContinuation(DataSourceId source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.seqNo |= Integer.MIN_VALUE;
        return DataSourceId.withTimeout(source, null, this);
    }
}
