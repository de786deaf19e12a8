/*
 * Resume frame for SliderNavigation.filterVisibleItems. Its fields keep the collection, its
 * iterator, the current ContentLocation, a count and an index between suspensions, so the loop
 * continues where it stopped.
 */
package app.reader7;

import com.telnetro.readingsystem.base.ContentLocation;

import java.util.Collection;
import java.util.Iterator;

public final class ContentLocationContinuation extends bk.Continuation {
    public final SliderNavigation owner;
    public Collection items;
    public Iterator iterator;
    public int flags;
    public Object value;
    public ContentLocation location;
    public int count;
    public int index;
    public Object result;

    public ContentLocationContinuation(SliderNavigation owner, bk.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored first so that filterVisibleItems can read it from this frame
        // when it re-enters.
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Passes null for the first argument because the call picks up its state from this frame.
        return this.owner.filterVisibleItems(null, this);
    }
}
