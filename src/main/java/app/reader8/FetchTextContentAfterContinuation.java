/*
 * Saves the state of ContentResolver2.fetchTextContentAfter between suspensions and resumes it by
 * passing 0 and itself back to that method.
 */
package app.reader8;

import app.coroutine.ContinuationImpl;
import app.ui.ContentResolver2;

public final class FetchTextContentAfterContinuation extends ContinuationImpl {
    public final ContentResolver2 contentResolver;
    public int label;
    public Object result;

    public FetchTextContentAfterContinuation(ContentResolver2 contentResolver2, app.coroutine2.Continuation continuation) {
        super(continuation);
        this.contentResolver = contentResolver2;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, so label 1 becomes -2147483647 and step 1 is kept in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this.contentResolver.fetchTextContentAfter(0, this);
    }
}
