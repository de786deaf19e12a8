/*
 * Same shape as ComposeSessionContent: a Function5 singleton that computes dirty bits for a
 * handle, a selection state and a callback, then calls showActionMode or composer.V.
 */
package ui.textactions;


import data.types.Unit;

import functions.ActionCallback;
import functions.Function5;

import menu.CloseableHandle;

import selection.SelectionState;

public final class ComposeSessionContentAlt implements Function5 {
    public static final ComposeSessionContentAlt INSTANCE = new ComposeSessionContentAlt();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        CloseableHandle session = (CloseableHandle) obj;
        SelectionState undo = (SelectionState) obj2;
        ActionCallback flush = (ActionCallback) obj3;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj4;
        int changed = ((Number) obj5).intValue();
        int dirty;
        // Groups the caller already set are kept: changed 146 (2 | 16 | 128) skips all three
        // composer checks, and dirty stays 146.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? ((androidx.compose.runtime.Composer) composer).f(session) : ((androidx.compose.runtime.Composer) composer).h(session)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? ((androidx.compose.runtime.Composer) composer).f(undo) : ((androidx.compose.runtime.Composer) composer).h(undo)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).h(flush) ? 256 : 128;
        }
        // For changed 1170, dirty stays 1170, and 1170 & 1171 equals 1170, so shouldCompose is
        // false.
        boolean shouldCompose = (dirty & 1171) != 1170;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.S(dirty & 1, shouldCompose)) {
            // Only bits 1 to 9 are passed on, so every group already holds a result and
            // showActionMode takes them as given.
            TextActionComposables.showActionMode(session, undo, flush, composerImpl, dirty & 1022);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
