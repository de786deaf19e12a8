package app.fetch;

import coroutines.BaseContinuation;

/**
 * Resumable frame for ChunkEntry.stream; only the frame itself is passed on re-entry.
 */
public final class StreamContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final ChunkEntry source;

    public StreamContinuation(ChunkEntry source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of the state field before calling back in.
        this.label |= Integer.MIN_VALUE;
        return ChunkEntry.stream(source, null, null, this);
    }
}
