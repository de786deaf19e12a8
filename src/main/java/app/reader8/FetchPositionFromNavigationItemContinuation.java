/*
 * Holds the suspended state of the navigation item form of
 * PageProgressionTimelineImpl.fetchPositionFromLocator. On resumption the result is stored and
 * label's sign bit set. The method is then re-entered with this frame, and the typed null picks
 * the ReaderPublicationNavigationItem overload.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPositionFromNavigationItemContinuation extends ContinuationImpl {
    public final PageProgressionTimelineImpl positionService;
    public Object result;
    public int label;

    public FetchPositionFromNavigationItemContinuation(PageProgressionTimelineImpl positionService, Continuation completion) {
        super(completion);
        this.positionService = positionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return positionService.fetchPositionFromLocator((ReaderPublicationNavigationItem) null, this);
    }
}
