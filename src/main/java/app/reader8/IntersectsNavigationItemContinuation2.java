/*
 * Suspension frame for the navigation item form of ReaderContentLocation.intersects. On resumption
 * it stores the result, marks label with its sign bit, and re-enters intersects with this frame.
 * The typed null selects the ReaderPublicationNavigationItem overload.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntersectsNavigationItemContinuation2 extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public IntersectsNavigationItemContinuation2(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.intersects((ReaderPublicationNavigationItem) null, this);
    }
}
