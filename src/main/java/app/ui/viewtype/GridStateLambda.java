/*
 * Wraps a call to CoroutineScopeKt.ReaderUiPanel as a two-argument callback. It passes the stored
 * layout state, the expanded flag, and a changed value derived from the stored flags.
 */
package app.ui.viewtype;

import app.reader7.ReaderUiUtils;

import app.ui3.CoroutineScopeKt;

import data.types.Unit;

import app.functions.Function2;

public final class GridStateLambda implements Function2 {
    public final ReaderUiUtils layoutState;
    public final boolean expanded;
    public final int flags;

    public GridStateLambda(ReaderUiUtils layoutState, boolean expanded, int flags) {
        this.layoutState = layoutState;
        this.expanded = expanded;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags with its low bit set, so 0 becomes 1, is passed through b_2.I.
        int $changed = androidx.compose.runtime.b_2.I(this.flags | 1);
        CoroutineScopeKt.ReaderUiPanel(this.layoutState, this.expanded, $composer, $changed);
        return Unit.INSTANCE;
    }
}
