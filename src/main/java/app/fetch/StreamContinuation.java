package app.fetch;

import coroutines.BaseContinuation;

/**
 * Resumable frame for uo.d_2.a; only the frame itself is passed on re-entry.
 */
public final class StreamContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final uo.d_2 source;

    public StreamContinuation(uo.d_2 source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of the state field before calling back in.
        this.label |= Integer.MIN_VALUE;
        return uo.d_2.a(source, null, null, this);
    }
}
