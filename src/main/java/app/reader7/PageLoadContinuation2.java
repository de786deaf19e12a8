package app.reader7;

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;

import java.util.Collection;
import java.util.Iterator;

/**
 * Saved frame for the suspended SliderNavigation.getNavItems. Its fields keep the loop's
 * collections, iterator and item across suspension. resumeState keeps the label in its low bits,
 * and the sign bit serves as the resume marker.
 */
public final class PageLoadContinuation2 extends bk.Continuation {
    public final SliderNavigation owner;
    public float scrollX;
    public float scrollY;
    public Collection items;
    public Iterator iterator;
    public int depth;
    public ReaderPublicationNavigationItem navItem;
    public Collection pending;
    public String title;
    public int flags;
    public int pageIndex;
    public int resumeState;
    public Object result;

    public PageLoadContinuation2(SliderNavigation owner, bk.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.resumeState |= Integer.MIN_VALUE;
        // Re-enters getNavItems with this frame so it continues from its saved state.
        return this.owner.getNavItems(0.0f, null, this);
    }
}
