/*
 * Holds the suspended state of EpubReaderPublicationImpl.fetchContentLocationFromHref.
 * invokeSuspend records the value delivered on resumption and flags label with its sign bit. It
 * then calls fetchContentLocationFromHref again with two null arguments and this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContentLocationFromHrefContinuation extends ContinuationImpl {
    public final EpubReaderPublicationImpl contentService;
    public Object result;
    public int label;

    public FetchContentLocationFromHrefContinuation(EpubReaderPublicationImpl contentService, Continuation completion) {
        super(completion);
        this.contentService = contentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentService.fetchContentLocationFromHref(null, null, this);
    }
}
