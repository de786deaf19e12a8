/*
 * Suspension frame for EpubReaderPublicationImpl.fetchResourceData. On resumption, invokeSuspend
 * records the incoming result and sets the sign bit of label. It then re-enters fetchResourceData
 * with a null argument and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchResourceDataContinuation extends ContinuationImpl {
    public final EpubReaderPublicationImpl contentService;
    public Object result;
    public int label;

    public FetchResourceDataContinuation(EpubReaderPublicationImpl contentService, Continuation completion) {
        super(completion);
        this.contentService = contentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentService.fetchResourceData(null, this);
    }
}
