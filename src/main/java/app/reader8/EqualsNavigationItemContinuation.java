/*
 * Holds the suspended state of the navigation item form of ReaderContentLocation.equalsLocator. On
 * resumption the result is saved, label gets its sign bit, and equalsLocator is re-entered. The
 * null is typed as ReaderPublicationNavigationItem to select that overload.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EqualsNavigationItemContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public EqualsNavigationItemContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.equalsLocator((ReaderPublicationNavigationItem) null, this);
    }
}
