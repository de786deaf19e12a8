/*
 * Saves the step and resumed value of SyncMediaDocument.fetchLocatorForEntireDocument and, on
 * resume, hands itself back to that method on the stored document.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;

public final class FetchEntireDocumentLocatorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SyncMediaDocument syncMediaDocument;

    public FetchEntireDocumentLocatorContinuation(SyncMediaDocument syncMediaDocument2, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.syncMediaDocument = syncMediaDocument2;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits alone, so step 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.syncMediaDocument.fetchLocatorForEntireDocument(this);
    }
}
