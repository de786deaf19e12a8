/*
 * On resumption, stores the result, sets the sign bit of label, and calls owner.calculateProgress
 * with null and this object; the timeline field rides along with it.
 */
package app.reader7;

import com.telnetro.readingsystem.base.ContentPositionTimeline;

public final class TimelineContinuation2 extends bk.c_2 {
    public final SliderNavigation owner;
    public ContentPositionTimeline timeline;
    public Object result;
    public int label;

    public TimelineContinuation2(SliderNavigation owner, bk.c_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.calculateProgress(null, this);
    }
}
