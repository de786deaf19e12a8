/*
 * Replays one composable call with a stored long tint and a float size, passing flags derived from
 * the constant 49 rather than from the changed argument.
 */
package app.chapters;

import app.functions.Function2;

import data.types.Unit;

public final class ComposableTintLambda implements Function2 {

    public final long tint;
    public final float size;

    @Override 
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
        int val = ((Integer) changed).intValue();
        int x = androidx.compose.runtime.b_2.I(49);
        androidx.media3.session.legacy.b_2.x(tint, size, cmp, x);
        return Unit.INSTANCE;
    }

    /**
     * The constructor keeps only size and tint; its int argument i is not stored.
     */
    public ComposableTintLambda(float size, int i, long tint) {
        this.tint = tint;
        this.size = size;
    }

}
