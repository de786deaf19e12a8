/*
 * Holds the suspended state of ReaderPublicationImpl.fetchContentLocation for the publication
 * passed to the constructor. On resume it calls that method again with a null navigation item and
 * itself.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

/**
 * Saved state for fetchContentLocation; publication is separate from
 * sourcePublication and is not set here.
 */
public final class ReadTtsConfigContinuation extends ContinuationImpl {
    public int label;
    public ReaderPublicationImpl publication;
    public Object result;
    public final ReaderPublicationImpl sourcePublication;

    public ReadTtsConfigContinuation(ReaderPublicationImpl abstractReaderPublication, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.sourcePublication = abstractReaderPublication;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a label of 1 reads -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.sourcePublication.fetchContentLocation((com.telnetro.readingsystem.base.ReaderPublicationNavigationItem) null, this);
    }
}
