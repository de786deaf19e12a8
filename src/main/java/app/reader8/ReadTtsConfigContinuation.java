package app.reader8;

import app.coroutine.ContinuationImpl;

/**
 * Saved state for the static fetchContentLocationSuspend helper; publication is separate from
 * sourcePublication and is not set here.
 */
public final class ReadTtsConfigContinuation extends ContinuationImpl {
    public int label;
    public AbstractReaderPublication publication;
    public Object result;
    public final AbstractReaderPublication sourcePublication;

    public ReadTtsConfigContinuation(AbstractReaderPublication abstractReaderPublication, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.sourcePublication = abstractReaderPublication;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the low state bits and sets the sign bit to mark a resume.
        this.label |= Integer.MIN_VALUE;
        return AbstractReaderPublication.fetchContentLocationSuspend(this.sourcePublication, null, this);
    }
}
