/*
 * Captures every argument of UiHelpers.TextSettingsSheet, from the dismiss callback to the text
 * style and two flag words, and repeats that call with the composer handed to invoke.
 */
package app.pager;

import app.deeplink.UiHelpers;
import app.insets.TextStyleSpec;
import app.reader6.ModifierSpec;

public final class PagerBodyComposable implements kk.p {
    public final kk.a_2 onDismiss;
    public final ModifierSpec settings;
    public final kk.l_2 onFontScaleChange;
    public final kk.l_2 onHorizontalMarginChange;
    public final kk.l_2 onVerticalMarginChange;
    public final androidx.compose.material3.windowsizeclass.WindowSizeClass icon;
    public final TextStyleSpec textStyle;
    public final float horizontalMargin;
    public final kk.l_2 onLineSpacingChange;
    public final float fontScale;
    public final int changed;
    public final int changed1;
    public final float verticalMargin;
    public final kk.l_2 onFontScaleChangeFinished;
    public final float lineSpacing;

    /**
     * Most parameters are float or kk.l_2, so swapping a pair such as fontScale and lineSpacing,
     * or the two margin callbacks, still compiles and silently crosses the settings. The
     * constructor order, the field assignments and the forwarded call must stay aligned.
     */
    public PagerBodyComposable(kk.a_2 onDismiss, ModifierSpec settings, float fontScale, kk.l_2 onFontScaleChange, kk.l_2 onFontScaleChangeFinished, float lineSpacing, kk.l_2 onLineSpacingChange, float horizontalMargin, float verticalMargin, kk.l_2 onHorizontalMarginChange, kk.l_2 onVerticalMarginChange, androidx.compose.material3.windowsizeclass.WindowSizeClass icon, TextStyleSpec textStyle, int changed, int changed1) {
        this.onDismiss = onDismiss;
        this.settings = settings;
        this.fontScale = fontScale;
        this.onFontScaleChange = onFontScaleChange;
        this.onFontScaleChangeFinished = onFontScaleChangeFinished;
        this.lineSpacing = lineSpacing;
        this.onLineSpacingChange = onLineSpacingChange;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        this.onHorizontalMarginChange = onHorizontalMarginChange;
        this.onVerticalMarginChange = onVerticalMarginChange;
        this.icon = icon;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The second argument is only unboxed, failing on null or a non-Integer, and its value is
        // ignored. The first flag word gets its lowest bit set before b_2.I while the second
        // passes through unchanged, and both results go last to TextSettingsSheet in that order.
        int updatedChanged = androidx.compose.runtime.b_2.I(this.changed | 1);
        int updatedChanged1 = androidx.compose.runtime.b_2.I(this.changed1);
        UiHelpers.TextSettingsSheet(this.onDismiss, this.settings, this.fontScale, this.onFontScaleChange, this.onFontScaleChangeFinished, this.lineSpacing, this.onLineSpacingChange, this.horizontalMargin, this.verticalMargin, this.onHorizontalMarginChange, this.onVerticalMarginChange, this.icon, this.textStyle, composer, updatedChanged, updatedChanged1);
        return vj.j0_2.INSTANCE;
    }
}
