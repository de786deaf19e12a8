/*
 * Keeps a modifier, a color, a width, a height and a content lambda for
 * ConfigParser.PagerIndicator, and repeats that call with the composer handed to invoke.
 */
package app.pager;

import app.reader.ConfigParser;

public final class PagerIndicatorComposable implements kk.p {
    public final float width;
    public final kk.p content;
    public final float height;
    public final long color;
    public final androidx.compose.ui.Modifier modifier;

    public PagerIndicatorComposable(androidx.compose.ui.Modifier modifier, long color, float width, float height, kk.p content, int flags) {
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        // The second argument is only cast to Integer, so null throws. The last argument always
        // comes from b_2.I applied to the constant 7.
        int updatedChanged = androidx.compose.runtime.b_2.I(7);
        ConfigParser.PagerIndicator(this.modifier, this.color, this.width, this.height, this.content, composer, updatedChanged);
        return vj.j0_2.INSTANCE;
    }
}
