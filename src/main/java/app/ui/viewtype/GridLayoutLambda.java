/*
 * Wraps the arguments for ReaderUiKt.BookList into a two-argument callback. When invoked with a
 * Composer and an Integer, it passes the drag state, modifier, entries, select and dismiss
 * callbacks, sort shape, colors and weight through in their stored order. The changed argument
 * always comes from the constant 1.
 */
package app.ui.viewtype;

import java.util.List;


import app.lazylist.LazyListDragState;

import app.reader7.ReaderUiKt;

import androidx.compose.ui.Modifier;

import data.types.Unit;

import app.download3.SortType;

import app.functions.Function2;
import app.functions.ResultCallback;

public final class GridLayoutLambda implements Function2 {
    public final LazyListDragState theme;
    public final Modifier modifier;
    public final List entries;
    public final ResultCallback onSelect;
    public final ResultCallback onDismiss;
    public final SortType shape;
    public final app.graphics.Colors colors;
    public final float weight;

    /**
     * flags is accepted but not kept, and each other argument is stored in the field of the same
     * position for the later call.
     */
    public GridLayoutLambda(LazyListDragState theme, Modifier modifier, List entries, ResultCallback onSelect, ResultCallback onDismiss, SortType shape, app.graphics.Colors colors, float weight, int flags) {
        this.theme = theme;
        this.modifier = modifier;
        this.entries = entries;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.shape = shape;
        this.colors = colors;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, or the cast or the getClass call throws. Its value is
        // not used.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The constant 1 goes through b_2.I, so every call passes BookList the same changed value.
        int $changed = androidx.compose.runtime.b_2.I(1);
        ReaderUiKt.BookList(this.theme, this.modifier, this.entries, this.onSelect, this.onDismiss, this.shape, this.colors, this.weight, $composer, $changed);
        return Unit.INSTANCE;
    }
}
