/*
 * Suspension frame for EpubReaderPublicationImpl.createContentPositionTimeline. Besides result and
 * label, it carries a list and an index the method can keep across suspension points.
 * invokeSuspend sets the sign bit of label and re-enters the method with this frame and null
 * arguments.
 */
package app.reader8;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateContentPositionTimelineContinuation2 extends ContinuationImpl {
    public final EpubReaderPublicationImpl contentService;
    public List savedItems;
    public int savedIndex;
    public Object result;
    public int label;

    public CreateContentPositionTimelineContinuation2(EpubReaderPublicationImpl contentService, Continuation completion) {
        super(completion);
        this.contentService = contentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return contentService.createContentPositionTimeline(null, null, null, this);
    }
}
