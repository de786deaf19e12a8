/*
 * Packages the arguments for a publication composable into a two-argument callback that takes a
 * Composer and an Integer. When invoked, kind selects the target: 0 renders PublicationGridItem
 * and any other value renders PublicationItemRow. Both targets receive the same stored values in
 * the same order.
 */
package app.ui.viewtype;

import app.ui3.AppHelpers;
import app.ui3.CoroutineScopeKt;

import androidx.compose.ui.Modifier;

import data.types.Unit;

import publication.PublicationItem;

import app.functions.Function2;
import app.functions.ResultCallback;

public final class GridContentLambda implements Function2 {
    public final int kind;
    public final Modifier state;
    public final PublicationItem items;
    public final ResultCallback header;
    public final ResultCallback footer;
    public final boolean enabled;
    public final int spacing;
    public final int padding;

    /**
     * kind is the last constructor parameter but the first field set. It only picks the branch and
     * is never passed on.
     */
    public GridContentLambda(Modifier state, PublicationItem items, ResultCallback header, ResultCallback footer, boolean enabled, int spacing, int padding, int kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.header = header;
        this.footer = footer;
        this.enabled = enabled;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // obj must be a Composer and obj2 must be a non-null Integer, or the cast or the
                // getClass call throws. obj2's value is not used any further.
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // spacing has its low bit forced on, so 6 becomes 7, and the result goes through
                // b_2.I to form the changed argument. padding fills the composable's last
                // parameter.
                int $changed = androidx.compose.runtime.b_2.I(this.spacing | 1);
                CoroutineScopeKt.PublicationGridItem(this.state, this.items, this.header, this.footer, this.enabled, $composer, $changed, this.padding);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, including negatives, takes this row branch.
            default:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int $changed = androidx.compose.runtime.b_2.I(this.spacing | 1);
                AppHelpers.PublicationItemRow(this.state, this.items, this.header, this.footer, this.enabled, $composer, $changed, this.padding);
                return Unit.INSTANCE;
        }
    }
}
