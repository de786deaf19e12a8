/*
 * Holds the suspended state of the navigation item form of ReaderContentLocation.createRangeTo. On
 * resumption, invokeSuspend records the result, marks label with its sign bit and re-enters
 * createRangeTo. The typed null selects the ReaderPublicationNavigationItem overload.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateRangeToNavigationItemContinuation extends ContinuationImpl {
    public final ReaderContentLocation locatorService;
    public Object result;
    public int label;

    public CreateRangeToNavigationItemContinuation(ReaderContentLocation locatorService, Continuation completion) {
        super(completion);
        this.locatorService = locatorService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return locatorService.createRangeTo((ReaderPublicationNavigationItem) null, this);
    }
}
