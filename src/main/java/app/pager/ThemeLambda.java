/*
 * Holds the arguments for AnnotationUiUtils.DirectionOptionMenu and renders that menu on each
 * invoke with the given Composer, returning Unit. The arguments are a color, the mode callback, a
 * dismiss callback, the expanded flag, the selected PageModeOption and inset padding.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import app.insets.InsetPadding;
import app.reader.annotations.AnnotationUiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2 {
    public final long color;
    public final Function1 onModeSelected;
    public final Function0 onDismiss;
    public final boolean expanded;
    public final PageModeOption selectedMode;
    public final InsetPadding padding;
    public final int changedFlags;
    public final int defaultFlags;

    public ThemeLambda(long j, Function1 function1, Function0 function0, boolean z, PageModeOption pageModeOption, InsetPadding insetPadding, int i, int i2) {
        this.color = j;
        this.onModeSelected = function1;
        this.onDismiss = function0;
        this.expanded = z;
        this.selectedMode = pageModeOption;
        this.padding = insetPadding;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets bit 1 set before it goes through b_2.I, so 0 becomes 1 and 2 becomes
        // 3. defaultFlags is passed on as stored.
        int flags = b_2.I(this.changedFlags | 1);
        AnnotationUiUtils.DirectionOptionMenu(this.color, this.onModeSelected, this.onDismiss, this.expanded, this.selectedMode, this.padding, pVar, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
