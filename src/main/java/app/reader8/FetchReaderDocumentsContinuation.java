/*
 * Suspension frame for ReaderContentLocation.fetchReaderDocuments. invokeSuspend stores the
 * resumed result, marks label with its sign bit so the frame is reused, and calls
 * fetchReaderDocuments again with this frame as its only argument.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchReaderDocumentsContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public FetchReaderDocumentsContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.fetchReaderDocuments(this);
    }
}
