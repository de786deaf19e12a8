/*
 * Coroutine frame for its source's download. Resuming stores the result and sets the sign bit of
 * label, marking the frame as resumed. It then calls download again with this frame.
 */
package app.fetch;

import coroutines.BaseContinuation;

public final class DownloadContinuation extends BaseContinuation {
    public final DataSourceId source;
    public int label;
    public Object result;

    public DownloadContinuation(DataSourceId source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return source.download(this);
    }
}
