/*
 * Captures the modifier, two colors, their callbacks, the icon and a flag word for
 * ConfigParser.PagerBackground, then repeats that call with the composer handed to invoke.
 */
package app.pager;

import app.reader.ConfigParser;

public final class PagerBackgroundComposable implements kk.p {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.material3.windowsizeclass.WindowSizeClass icon;
    public final long backgroundColor;
    public final long contentColor;
    public final kk.a_2 onReset;
    public final kk.l_2 onContentColorChange;
    public final int changed;
    public final kk.l_2 onBackgroundColorChange;

    /**
     * onBackgroundColorChange and onContentColorChange share a type, so swapping them here still
     * compiles but puts each callback in the other's slot.
     */
    public PagerBackgroundComposable(androidx.compose.ui.Modifier modifier, long backgroundColor, long contentColor, kk.l_2 onBackgroundColorChange, kk.l_2 onContentColorChange, androidx.compose.material3.windowsizeclass.WindowSizeClass icon, kk.a_2 onReset, int changed) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.onBackgroundColorChange = onBackgroundColorChange;
        this.onContentColorChange = onContentColorChange;
        this.icon = icon;
        this.onReset = onReset;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        // The second argument is only cast to Integer, so null or another type throws and its
        // value goes unused. The stored flags get their lowest bit set before b_2.I, and the
        // result becomes PagerBackground's last argument.
        int updatedChanged = androidx.compose.runtime.b_2.I(this.changed | 1);
        ConfigParser.PagerBackground(this.modifier, this.backgroundColor, this.contentColor, this.onBackgroundColorChange, this.onContentColorChange, this.icon, this.onReset, composer, updatedChanged);
        return vj.j0_2.INSTANCE;
    }
}
