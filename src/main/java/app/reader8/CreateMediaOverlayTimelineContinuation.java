/*
 * Suspension frame for EpubReaderPublicationImpl.createMediaOverlaySyncMediaTimeline. It keeps an
 * index field the method can hold across suspensions. On resumption the result is stored, label's
 * sign bit is set, and the method is called again with this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateMediaOverlayTimelineContinuation extends ContinuationImpl {
    public final EpubReaderPublicationImpl contentService;
    public Object result;
    public int label;
    public int savedIndex;

    public CreateMediaOverlayTimelineContinuation(EpubReaderPublicationImpl contentService, Continuation completion) {
        super(completion);
        this.contentService = contentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentService.createMediaOverlaySyncMediaTimeline(null, null, null, this);
    }
}
