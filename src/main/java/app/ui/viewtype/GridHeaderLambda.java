/*
 * Wraps the arguments for AnnotationCounter.BookGrid into a two-argument callback. When invoked
 * with a Composer and an Integer, it forwards the title, entries, both click callbacks, style and
 * elevation unchanged. The changed argument is always built from the constant 1, so nothing here
 * depends on values the caller passes in.
 */
package app.ui.viewtype;

import java.util.List;

import lazylayout.TitleText;

import app.reader7.AnnotationCounter;

import app.download3.SortType;

import data.types.Unit;

import app.functions.Function2;
import app.functions.ResultCallback;

public final class GridHeaderLambda implements Function2 {
    public final TitleText title;
    public final List entries;
    public final ResultCallback onClick;
    public final ResultCallback onLongClick;
    public final SortType style;
    public final float elevation;

    /**
     * The flags parameter is accepted here, but no field holds it.
     */
    public GridHeaderLambda(TitleText title, List entries, ResultCallback onClick, ResultCallback onLongClick, SortType style, float elevation, int flags) {
        this.title = title;
        this.entries = entries;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.style = style;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, or the cast or the getClass call throws.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int $changed = androidx.compose.runtime.b_2.I(1);
        AnnotationCounter.BookGrid(this.title, this.entries, this.onClick, this.onLongClick, this.style, this.elevation, $composer, $changed);
        return Unit.INSTANCE;
    }
}
