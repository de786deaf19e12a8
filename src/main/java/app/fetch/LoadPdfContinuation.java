/*
 * Coroutine frame for its source's loadPdf. Resuming stores the result and sets the sign bit of
 * label as the resumed flag. It then invokes loadPdf again, passing only this frame, which also
 * holds a second DataSourceId slot.
 */
package app.fetch;

import coroutines.BaseContinuation;

public final class LoadPdfContinuation extends BaseContinuation {
    public DataSourceId field;
    public int label;
    public Object result;
    public final DataSourceId source;

    public LoadPdfContinuation(DataSourceId source, BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return source.loadPdf(this);
    }
}
