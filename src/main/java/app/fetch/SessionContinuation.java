package app.fetch;

import coroutines.BaseContinuation;

import errors.Failure;

/**
 * Resumable frame for ChunkEntry.openSession; the state flag is on offset, while label holds a
 * Failure.
 */
public final class SessionContinuation extends BaseContinuation {
    public FetchRequest request;
    public Failure label;
    public int offset;
    public FetchException payload;
    public Object result;
    public final ChunkEntry source;

    public SessionContinuation(ChunkEntry source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of offset before re-entering openSession.
        this.offset |= Integer.MIN_VALUE;
        return source.openSession(null, this);
    }
}
