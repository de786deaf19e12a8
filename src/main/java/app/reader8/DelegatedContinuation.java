/*
 * Suspension frame for EpubReaderPublicationImpl.fetchPublicationNavigationWithTimelinePositions.
 * It holds the value delivered on resumption in result and the resume state in label.
 */
package app.reader8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatedContinuation extends ContinuationImpl {
    public final EpubReaderPublicationImpl contentService;
    public Object result;
    public int label;

    /**
     * The completion must be a ContinuationImpl, not any Continuation; invokeSuspend re-enters
     * fetchPublicationNavigationWithTimelinePositions with this frame.
     */
    public DelegatedContinuation(EpubReaderPublicationImpl contentService, ContinuationImpl completion) {
        super(completion);
        this.contentService = contentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the lower bits of label intact while marking this frame as
        // one being resumed. The call then passes 0 for the integer parameter.
        this.label |= Integer.MIN_VALUE;
        return contentService.fetchPublicationNavigationWithTimelinePositions(0, this);
    }
}
