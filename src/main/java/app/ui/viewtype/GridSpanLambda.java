/*
 * Wraps a call to ComposeUtils.SortDialog as a two-argument callback. It forwards the stored
 * color, sort shape, tap callback and long-tap action. Unlike some sibling wrappers, it builds the
 * changed argument from the stored flags.
 */
package app.ui.viewtype;

import app.download3.SortType;

import app.ui3.ComposeUtils;

import data.types.Unit;

import app.functions.ActionCallback;
import app.functions.Function2;
import app.functions.ResultCallback;

public final class GridSpanLambda implements Function2 {
    public final long color;
    public final SortType shape;
    public final ResultCallback onTap;
    public final ActionCallback onLongTap;
    public final int flags;

    public GridSpanLambda(long color, SortType shape, ResultCallback onTap, ActionCallback onLongTap, int flags) {
        this.color = color;
        this.shape = shape;
        this.onTap = onTap;
        this.onLongTap = onLongTap;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer. Its value is read and then discarded.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on, so flags 4 becomes 5 and flags 5 stays 5 before going through
        // b_2.I.
        int $changed = androidx.compose.runtime.b_2.I(this.flags | 1);
        ComposeUtils.SortDialog(this.color, this.shape, this.onTap, this.onLongTap, $composer, $changed);
        return Unit.INSTANCE;
    }
}
