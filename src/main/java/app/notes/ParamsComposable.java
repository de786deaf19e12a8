/*
 * Re-invokes one of two composables with the stored argument and changed flags, which is how a
 * composable restarts itself. Kind 0 casts the argument to HighlightColor and calls b_2.n; any
 * other kind casts it to SearchItem and calls l_2.h. The argument must match its kind, or the cast
 * throws ClassCastException.
 */
package app.notes;

import app.compose.lambda.HighlightColor;

import app.search3.SearchItem;

import data.types.j0_2;

public final class ParamsComposable implements kk.p {
    public final int kind;
    public final Object argument;
    /**
     * The caller's changed flags, saved so a restart can pass them on.
     */
    public final int $changed;

    /**
     * The order is argument, flags, kind, not the order of the fields.
     */
    public ParamsComposable(Object obj, int i, int i2) {
        this.kind = i2;
        this.argument = obj;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The lowest bit is set before b_2.I; for example, flags 4 become 5.
                int updatedChanged = androidx.compose.runtime.b_2.I(this.$changed | 1);
                androidx.media3.session.legacy.b_2.n((HighlightColor) this.argument, (androidx.compose.runtime.Composer) obj, updatedChanged);
                return j0_2.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updatedChanged2 = androidx.compose.runtime.b_2.I(this.$changed | 1);
                android.support.v4.media.session.l_2.h((SearchItem) this.argument, (androidx.compose.runtime.Composer) obj, updatedChanged2);
                return j0_2.INSTANCE;
        }
    }
}
