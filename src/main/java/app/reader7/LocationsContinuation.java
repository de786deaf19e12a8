/*
 * Carries fields for a location, an item, an index, a count, an iterator and a collection next to
 * result and label. On resumption, it stores the result, sets the sign bit of label, and calls
 * owner.filterVisibleBlocks with null and this object.
 */
package app.reader7;

import com.telnetro.readingsystem.base.ContentLocation;

import java.util.Collection;
import java.util.Iterator;

public final class LocationsContinuation extends bk.c_2 {
    public final SliderNavigation owner;
    public ContentLocation location;
    public Object item;
    public int index;
    public int count;
    public Iterator iterator;
    public Collection locations;
    public Object result;
    public int label;

    public LocationsContinuation(SliderNavigation owner, bk.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return owner.filterVisibleBlocks(null, this);
    }
}
