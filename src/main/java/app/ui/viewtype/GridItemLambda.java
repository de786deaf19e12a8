/*
 * Renders one cell of a lazy list. It receives the item scope, an index, a Composer and the
 * caller's changed flags. From the scope and index it builds dirty bits, then either skips the
 * cell or draws PublicationGridItem for items[index]. The cell gets a modifier from width and
 * height, and a callback that pairs onAction with that item and is remembered in the composer.
 */
package app.ui.viewtype;

import androidx.compose.runtime.b1_2;

import java.util.List;

import app.lazylist.LazyItemScope;

import app.ui3.CoroutineScopeKt;

import androidx.compose.ui.Modifier;

import data.types.Unit;

import publication.PublicationItem;

import app.functions.Function4;
import app.functions.ResultCallback;

public final class GridItemLambda implements Function4 {
    public final List items;
    public final float width;
    public final float height;
    public final ResultCallback onItem;
    public final ResultCallback onAction;
    public final boolean enabled;

    public GridItemLambda(List items, float width, float height, ResultCallback onItem, ResultCallback onAction, boolean enabled) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.onItem = onItem;
        this.onAction = onAction;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3, Object obj4) {
        LazyItemScope $this$null = (LazyItemScope) obj1;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj3;
        int $changed = ((Number) obj4).intValue();
        int $dirty;
        // When the caller's flags have neither bit 2 nor bit 4 set (mask 6), the scope is checked
        // through composer.f and 4 or 2 is ORed in; otherwise the caller's flags are used as
        // given.
        if (($changed & 6) == 0) {
            $dirty = (((androidx.compose.runtime.Composer) $composer).f($this$null) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Same rule for the index with mask 48: 32 or 16 is added only when the caller supplied
        // neither bit.
        if (($changed & 48) == 0) {
            $dirty |= ((androidx.compose.runtime.Composer) $composer).d(index) ? 32 : 16;
        }
        // 147 is 128|16|2|1 and 146 is 128|16|2, so this is false only when bits 128, 16 and 2 are
        // set and bit 1 is clear. For example, a dirty value of 146 gives false and 147 gives
        // true.
        boolean shouldCompose = ($dirty & 147) != 146;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) $composer;
        if (composerImpl.S($dirty & 1, shouldCompose)) {
            // index must lie within 0 and items.size()-1, or List.get throws
            // IndexOutOfBoundsException.
            PublicationItem item = (PublicationItem) this.items.get(index);
            composerImpl.b0(-43374209);
            // Width is applied first and height is wrapped around it, both from this lambda's
            // fixed dimensions.
            Modifier modifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.m(Modifier.Companion, this.width), this.height);
            ResultCallback local = this.onAction;
            boolean changed = composerImpl.f(local) | composerImpl.h(item);
            Object value = composerImpl.P();
            // Reuse the remembered callback unless its inputs changed or nothing is cached yet
            if (changed || value == androidx.compose.runtime.o_2.b) {
                // The new callback captures the current onAction and item, so it stays tied to
                // this index's publication.
                value = new b1_2(11, local, item);
                composerImpl.m0(value);
            }
            // The remembered wrapper goes in the action slot, while onItem is passed directly.
            CoroutineScopeKt.PublicationGridItem(modifier, item, this.onItem, (ResultCallback) value, this.enabled, composerImpl, 0, 0);
            composerImpl.q(false);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
