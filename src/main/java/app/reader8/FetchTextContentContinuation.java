/*
 * Holds the suspended state of ContentResolver2.fetchTextContent. invokeSuspend saves the value
 * delivered on resumption, sets label's sign bit to mark the frame for reuse, and calls
 * fetchTextContent again with this frame alone.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ui.ContentResolver2;

public final class FetchTextContentContinuation extends ContinuationImpl {
    public final ContentResolver2 textSource;
    public Object result;
    public int label;

    public FetchTextContentContinuation(ContentResolver2 textSource, Continuation completion) {
        super(completion);
        this.textSource = textSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return textSource.fetchTextContent(this);
    }
}
