/*
 * Shares one Function2 class between two Compose widgets, AppUtils.IconSlider and
 * ReaderUiUtils.ContentInfoPanel. Each constructor fixes data and fills the Object-typed slots
 * with that widget's argument types, and invoke casts them back in the matching branch. The casts
 * depend on data and the slot contents agreeing. Because only the constructors set them, any new
 * constructor must keep that pairing or invoke will throw ClassCastException.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import app.reader7.ReaderUiUtils;
import app.ui.compose3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderSwitchLambda implements Function2 {
    // 0: icon slider, otherwise: content info panel
    public final int data;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * When data is 0, startContent and endContent hold g2.b_2 icons. When data is 1, they hold
     * Strings.
     */
    public final Object startContent;
    public final Object endContent;
    /**
     * Holds a qk.f_2 for the slider or a Function0 click handler for the panel.
     */
    public final Object rangeOrAction;
    public final float value;
    /**
     * Holds a Function1 value-change callback for the slider or a WindowSizeClass for the panel.
     */
    public final Object changeOrIcon;
    public final String label;
    public final int changedFlags;
    /**
     * Set from the panel constructor's first int. The slider constructor leaves it at 0, and only
     * the panel branch reads it.
     */
    private final int changed;

    /**
     * Builds the panel variant: the first String becomes label, and the next two go into
     * startContent and endContent.
     */
    public ReaderSwitchLambda(androidx.compose.ui.Modifier modifier, String str, String str2, String str3, Function0 function0, float f, androidx.compose.material3.windowsizeclass.WindowSizeClass icon, int i, int i2) {
        this.data = 1;
        this.modifier = modifier;
        this.label = str;
        this.startContent = str2;
        this.endContent = str3;
        this.rangeOrAction = function0;
        this.value = f;
        this.changeOrIcon = icon;
        this.changed = i;
        this.changedFlags = i2;
    }

    /**
     * Builds the slider variant. Here the label String comes last, and the single int becomes
     * changedFlags.
     */
    public ReaderSwitchLambda(androidx.compose.ui.Modifier modifier, g2.b_2 startIcon, g2.b_2 endIcon, qk.f_2 range, float f, Function1 function1, String str, int i) {
        this.data = 0;
        this.modifier = modifier;
        this.startContent = startIcon;
        this.endContent = endIcon;
        this.rangeOrAction = range;
        this.value = f;
        this.changeOrIcon = function1;
        this.label = str;
        this.changedFlags = i;
        this.changed = 0;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.data;
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0:
                g2.b_2 startIcon = (g2.b_2) this.startContent;
                g2.b_2 endIcon = (g2.b_2) this.endContent;
                qk.f_2 range = (qk.f_2) this.rangeOrAction;
                float f = this.value;
                Function1 onValueChange = (Function1) this.changeOrIcon;
                String str = this.label;
                ((Integer) obj2).getClass();
                int i2 = this.changedFlags;
                // For example, changedFlags 4 becomes 5 before it is passed through b_2.I.
                AppUtils.IconSlider(this.modifier, startIcon, endIcon, range, f, onValueChange, str, pVar, b_2.I(i2 | 1));
                break;
            default:
                String str2 = (String) this.startContent;
                String str3 = (String) this.endContent;
                Function0 onClick = (Function0) this.rangeOrAction;
                float f2 = this.value;
                androidx.compose.material3.windowsizeclass.WindowSizeClass icon = (androidx.compose.material3.windowsizeclass.WindowSizeClass) this.changeOrIcon;
                ((Integer) obj2).getClass();
                int i3 = this.changedFlags;
                // Like the slider branch, the first flag here is built from the caller's changed
                // flags with 1 set, and changedFlags goes in unconverted as the last argument.
                ReaderUiUtils.ContentInfoPanel(this.modifier, this.label, str2, str3, onClick, f2, icon, pVar, b_2.I(this.changed | 1), i3);
                break;
        }
        return Unit.INSTANCE;
    }
}
