/*
 * Coroutine frame for its source's retry. Resuming stores the result and sets the sign bit of
 * label to mark the frame as resumed. It then calls retry again with this frame.
 */
package app.fetch;

import coroutines.BaseContinuation;

public final class RetryContinuation extends BaseContinuation {
    public final DataSourceId source;
    public int label;
    public Object result;

    public RetryContinuation(DataSourceId source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return source.retry(this);
    }
}
