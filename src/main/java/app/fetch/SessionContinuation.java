package app.fetch;

import coroutines.BaseContinuation;

import mo.v_2;

/**
 * Resumable frame for uo.d_2.d; the state flag is on offset, while label holds a
 * Failure.
 */
public final class SessionContinuation extends BaseContinuation {
    public FetchRequest request;
    public v_2 label;
    public int offset;
    public FetchException payload;
    public Object result;
    public final uo.d_2 source;

    public SessionContinuation(uo.d_2 source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of offset before re-entering openSession.
        this.offset |= Integer.MIN_VALUE;
        return source.d(null, this);
    }
}
