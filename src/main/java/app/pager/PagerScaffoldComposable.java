/*
 * Captures the arguments of UiHelpers.TextSettingsContent, including a sheet state, text metrics,
 * margins, an alignment and their callbacks, and repeats that call with the composer handed to
 * invoke.
 */
package app.pager;

import app.deeplink.UiHelpers;
import androidx.compose.material3.SheetState;
import app.insets.TextStyleSpec;

public final class PagerScaffoldComposable implements kk.p {
    public final AlignmentOption alignment;
    public final SheetState state;
    public final TextStyleSpec textStyle;
    public final float horizontalMargin;
    public final kk.l_2 onAlignmentChange;
    public final boolean expanded;
    public final float fontScale;
    public final float lineSpacing;
    public final float verticalMargin;
    /**
     * A single callback covers margin changes here, while PagerBodyComposable passes separate
     * horizontal and vertical margin callbacks.
     */
    public final kk.l_2 onMarginChange;
    public final androidx.compose.ui.Modifier modifier;
    public final kk.l_2 onFontScaleChange;
    public final kk.l_2 onLineSpacingChange;
    public final kk.l_2 onFontScaleChangeFinished;
    public final kk.a_2 onDismiss;

    /**
     * The parameters arrive in the order TextSettingsContent takes them. Many are float or kk.l_2,
     * so swapping, say, fontScale with lineSpacing or onFontScaleChange with
     * onFontScaleChangeFinished still compiles and crosses two settings.
     */
    public PagerScaffoldComposable(androidx.compose.ui.Modifier modifier, boolean expanded, SheetState state, float fontScale, kk.l_2 onFontScaleChange, kk.l_2 onFontScaleChangeFinished, float lineSpacing, kk.l_2 onLineSpacingChange, float horizontalMargin, float verticalMargin, kk.l_2 onMarginChange, AlignmentOption alignment, kk.l_2 onAlignmentChange, TextStyleSpec textStyle, kk.a_2 onDismiss, int flags) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.state = state;
        this.fontScale = fontScale;
        this.onFontScaleChange = onFontScaleChange;
        this.onFontScaleChangeFinished = onFontScaleChangeFinished;
        this.lineSpacing = lineSpacing;
        this.onLineSpacingChange = onLineSpacingChange;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        this.onMarginChange = onMarginChange;
        this.alignment = alignment;
        this.onAlignmentChange = onAlignmentChange;
        this.textStyle = textStyle;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        // The second argument is only cast to Integer, failing on null or a non-Integer. The flag
        // word given to b_2.I is the constant 1, not a stored value.
        int updatedChanged = androidx.compose.runtime.b_2.I(1);
        UiHelpers.TextSettingsContent(this.modifier, this.expanded, this.state, this.fontScale, this.onFontScaleChange, this.onFontScaleChangeFinished, this.lineSpacing, this.onLineSpacingChange, this.horizontalMargin, this.verticalMargin, this.onMarginChange, this.alignment, this.onAlignmentChange, this.textStyle, this.onDismiss, composer, updatedChanged);
        return vj.j0_2.INSTANCE;
    }
}
