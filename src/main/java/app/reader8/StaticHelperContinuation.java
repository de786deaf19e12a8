/*
 * Holds the state of a suspended ReaderPublicationImpl.fetchResourceData call. result keeps the
 * value delivered when the call resumes. label keeps the point to continue from, and its lower
 * bits survive the OR below.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticHelperContinuation extends ContinuationImpl {
    public final ReaderPublicationImpl helper;
    public Object result;
    public int label;

    public StaticHelperContinuation(ReaderPublicationImpl helper, Continuation completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes through helper.fetchResourceData; the sign bit set
        // above marks this frame as reused.
        return helper.fetchResourceData((String) null, this);
    }
}
