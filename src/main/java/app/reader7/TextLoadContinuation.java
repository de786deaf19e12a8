/*
 * Resume frame for SliderNavigation.fetchLocatorRect. It saves an offset, a SimpleLocatorData
 * position and a text string between suspensions.
 */
package app.reader7;

import app.locator.SimpleLocatorData;

public final class TextLoadContinuation extends bk.Continuation {
    public final SliderNavigation owner;
    public int flags;
    public float offset;
    public SimpleLocatorData position;
    public String text;
    public Object result;

    public TextLoadContinuation(SliderNavigation owner, bk.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters fetchLocatorRect with a null argument, relying on the fields of this frame for
        // the saved offset, position and text.
        return this.owner.fetchLocatorRect(null, this);
    }
}
