/*
 * Stores arguments for one of four composables and runs it when invoked with a Composer: the
 * bookmark item, a call taking Dimensions and two Strings, a reading-state call, or the collection
 * menu row. Unlike its sibling classes, it keeps the caller's changed and defaults ints and
 * forwards them on every invocation instead of fixed constants. The first constructor covers
 * variants 0–2, and the second fixes variant 3.
 */
package app.bookmark;

import androidx.compose.runtime.b_2;

import app.collections.ui.CollectionComposablesKt;

import app.reader6.ReadingState;

import data.types.Unit;

import functions.Function2;

import functions.ResultCallback;

import publication.CollectionEntry;

import app.bookmark2.BookmarkItem;

import app.reader.ui.ComposeUiHelpers;

import app.ui.theme.Dimensions;


public final class ComposeWrapperLambda implements Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final Object item;
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    /**
     * Forwarded with bit 0 forced on, then passed through b_2.I. For example, 6 becomes 7, and 7
     * stays 7.
     */
    public final int changed;
    /**
     * Passed unchanged to each callee as its last argument.
     */
    public final int defaults;

    /**
     * The variant must be 0, 1 or 2 here. Any other value reaches the collection-row branch, which
     * expects a CollectionEntry in item.
     */
    public ComposeWrapperLambda(androidx.compose.ui.Modifier modifier, Object item, Object primary, Object secondary, boolean enabled, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.item = item;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant 3. It takes enabled as the third parameter with the callbacks after it, but
     * stores them in the same primary and secondary slots.
     */
    public ComposeWrapperLambda(androidx.compose.ui.Modifier modifier, CollectionEntry collectionEntry, boolean enabled, ResultCallback resultCallback, Function2 function2, int changed, int defaults) {
        this.variant = 3;
        this.modifier = modifier;
        this.item = collectionEntry;
        this.enabled = enabled;
        this.primary = resultCallback;
        this.secondary = function2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = b_2.I(this.changed | 1);
                ComposeUiHelpers.BookmarkItem(this.modifier, (BookmarkItem) this.item, (ResultCallback) this.primary, (Function2) this.secondary, this.enabled, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = b_2.I(this.changed | 1);
                // Variant 1 expects item to be Dimensions and both primary and secondary to be
                // Strings.
                android.support.v4.media.session.l_2.e(this.modifier, (Dimensions) this.item, (String) this.primary, (String) this.secondary, this.enabled, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = b_2.I(this.changed | 1);
                androidx.media3.session.legacy.b_2.b(this.modifier, (ReadingState) this.item, (ResultCallback) this.primary, (Function2) this.secondary, this.enabled, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = b_2.I(this.changed | 1);
                // Only this branch passes enabled third, matching the order the second constructor
                // accepts.
                CollectionComposablesKt.collectionMenuRow(this.modifier, (CollectionEntry) this.item, this.enabled, (ResultCallback) this.primary, (Function2) this.secondary, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
