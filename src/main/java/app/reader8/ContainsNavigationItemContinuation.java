/*
 * Suspension frame for the navigation item form of ReaderContentLocation.contains. On resumption
 * the result is stored, label gets its sign bit, and contains is re-entered with this frame. The
 * typed null picks the ReaderPublicationNavigationItem overload over the locator one.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContainsNavigationItemContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public ContainsNavigationItemContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.contains((ReaderPublicationNavigationItem) null, this);
    }
}
