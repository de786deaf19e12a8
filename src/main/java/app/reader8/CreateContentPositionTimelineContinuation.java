/*
 * Stores the suspended state of PdfReaderPublicationImpl.createContentPositionTimeline, with an
 * int slot and a List slot kept across suspensions, and resumes by calling that method again with
 * itself.
 */
package app.reader8;

import java.util.List;
import app.coroutine.ContinuationImpl;

public final class CreateContentPositionTimelineContinuation extends ContinuationImpl {
    public int savedInt;
    public int label;
    public List list;
    public final PdfReaderPublicationImpl publication;
    public Object result;

    public CreateContentPositionTimelineContinuation(PdfReaderPublicationImpl pdfReaderPublicationImpl, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.publication = pdfReaderPublicationImpl;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the re-entered call sees a negative label; the step held in the low
        // bits is unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.publication.createContentPositionTimeline(null, null, this);
    }
}
