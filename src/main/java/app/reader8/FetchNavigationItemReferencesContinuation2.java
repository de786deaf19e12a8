/*
 * Suspension frame for ReaderContentLocation.fetchNavigationItemReferences. It carries a second
 * ReaderContentLocation field the method can keep across suspensions. invokeSuspend stores the
 * result, sets the sign bit of label, and re-enters the method with this frame.
 */
package app.reader8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchNavigationItemReferencesContinuation2 extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public ReaderContentLocation savedService;
    public Object result;
    public int label;

    public FetchNavigationItemReferencesContinuation2(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.fetchNavigationItemReferences(null, this);
    }
}
