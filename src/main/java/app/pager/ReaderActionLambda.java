/*
 * One Function2 class serves two Compose menu rows, and data picks whether invoke renders
 * ConfigParser.ConfigItem or ComposeUtils.SelectableMenuItem. Both constructors store the same
 * modifier, text, selected flag, color and click callback. They differ only in parameter order and
 * in the data value they set.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import app.config.ConfigParser;
import app.ui3.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReaderActionLambda implements Function2 {
    /**
     * The constructor that takes the callback before the color sets 0, and the one that takes the
     * color first sets 1. Any value other than 0 falls to the default branch.
     */
    public final int data;
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final boolean selected;
    public final long color;
    public final Function0 onClick;

    public ReaderActionLambda(androidx.compose.ui.Modifier modifier, String str, boolean z, Function0 function0, long j, int i) {
        this.data = 0;
        this.modifier = modifier;
        this.text = str;
        this.selected = z;
        this.onClick = function0;
        this.color = j;
    }

    public ReaderActionLambda(androidx.compose.ui.Modifier modifier, String str, boolean z, long j, Function0 function0, int i) {
        this.data = 1;
        this.modifier = modifier;
        this.text = str;
        this.selected = z;
        this.color = j;
        this.onClick = function0;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i = this.data;
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                // Here the first argument is built from 3121, while the other branch uses 1. The
                // remaining arguments are passed in the same order in both calls.
                ConfigParser.ConfigItem(b_2.I(3121), this.color, pVar, this.text, this.onClick, this.modifier, this.selected);
                break;
            default:
                ((Integer) obj2).getClass();
                ComposeUtils.SelectableMenuItem(b_2.I(1), this.color, pVar, this.text, this.onClick, this.modifier, this.selected);
                break;
        }
        return Unit.INSTANCE;
    }
}
