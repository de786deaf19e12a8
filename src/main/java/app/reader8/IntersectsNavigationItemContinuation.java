/*
 * Suspension frame for the navigation item form of
 * ReaderContentPositionTimeline.intersectsLocator. invokeSuspend saves the resumed result, sets
 * the sign bit of label, and calls intersectsLocator again with this frame. The null is typed as
 * ReaderPublicationNavigationItem to choose that overload.
 */
package app.reader8;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntersectsNavigationItemContinuation extends ContinuationImpl {
    public final ReaderContentPositionTimeline intersectionService;
    public Object result;
    public int label;

    public IntersectsNavigationItemContinuation(ReaderContentPositionTimeline intersectionService, Continuation completion) {
        super(completion);
        this.intersectionService = intersectionService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return intersectionService.intersectsLocator((ReaderPublicationNavigationItem) null, this);
    }
}
