/*
 * Keeps a start point and an end point for ConfigParser.PagerDivider and repeats that call with
 * the composer handed to invoke.
 */
package app.pager;

import app.reader.ConfigParser;

public final class PagerDividerComposable implements kk.p {
    public final float endX;
    public final float endY;
    public final float startX;
    public final float startY;

    /**
     * Coordinates are stored in start-x, start-y, end-x, end-y order, the same order in which
     * PagerDivider receives them.
     */
    public PagerDividerComposable(float startX, float startY, float endX, float endY, int flags) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        // The flag word handed to b_2.I is the constant 7 on every call.
        int updatedChanged = androidx.compose.runtime.b_2.I(7);
        ConfigParser.PagerDivider(this.startX, this.startY, this.endX, this.endY, composer, updatedChanged);
        return vj.j0_2.INSTANCE;
    }
}
