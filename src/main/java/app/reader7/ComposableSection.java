/*
 * Composable lambda that redraws one of three ReaderUiKt sheets with the items and callbacks
 * captured at construction. Kind 0 draws HighlightSheet, kind 1 draws BookmarkSheet, and any other
 * kind draws NoteSheet. All three share one argument order: items, action, select, content,
 * composer, flags.
 */
package app.reader7;

import java.util.List;

public final class ComposableSection implements kk.Function2 {
    public final int kind;
    public final List items;
    public final kk.ActionCallback onAction;
    public final kk.l_2 onSelect;
    public final kk.Function2 content;

    public ComposableSection(List items, kk.ActionCallback onAction, kk.l_2 onSelect, kk.Function2 content, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer current = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // Every branch passes b_2.I(1) as the last argument, so the flag value given to a
                // sheet does not depend on this instance.
                int updatedFlags = androidx.compose.runtime.b_2.I(1);
                ReaderUiKt.HighlightSheet(items, this.onAction, onSelect, content, current, updatedFlags);
                return data.types.Unit.INSTANCE;
            case 1:
                current = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                updatedFlags = androidx.compose.runtime.b_2.I(1);
                ReaderUiKt.BookmarkSheet(items, this.onAction, onSelect, content, current, updatedFlags);
                return data.types.Unit.INSTANCE;
            // Any kind other than 0 or 1, for example 2 or 5, lands here and draws NoteSheet.
            default:
            current = (androidx.compose.runtime.Composer) composer;
            ((Integer) changed).getClass();
            updatedFlags = androidx.compose.runtime.b_2.I(1);
            ReaderUiKt.NoteSheet(items, this.onAction, onSelect, content, current, updatedFlags);
            return data.types.Unit.INSTANCE;
        }
    }
}
