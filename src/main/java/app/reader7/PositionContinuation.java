/*
 * Resume frame for MultiHolder.computePageProgress, keeping a SimpleLocatorData position alive
 * across a suspension.
 */
package app.reader7;

import app.util.MultiHolder;
import app.locator.SimpleLocatorData;

public final class PositionContinuation extends bk.Continuation {
    public final MultiHolder owner;
    public int flags;
    public SimpleLocatorData position;
    public Object result;

    public PositionContinuation(MultiHolder owner, bk.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters computePageProgress with a null argument. The position and result saved in
        // this frame carry the state forward.
        return this.owner.computePageProgress(null, this);
    }
}
