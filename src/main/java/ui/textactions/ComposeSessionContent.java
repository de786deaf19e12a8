/*
 * Function5 singleton that takes a closeable handle, a selection state, a callback, a composer and
 * change bits. It fills in per-argument dirty bits, then calls showActionMode, or calls composer.V
 * instead when composer.S returns false.
 */
package ui.textactions;


import data.types.Unit;

import functions.ActionCallback;
import functions.Function5;

import menu.CloseableHandle;

import selection.SelectionState;

public final class ComposeSessionContent implements Function5 {
    public static final ComposeSessionContent INSTANCE = new ComposeSessionContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        CloseableHandle session = (CloseableHandle) obj;
        SelectionState selection = (SelectionState) obj2;
        ActionCallback insertSeparators = (ActionCallback) obj3;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj4;
        int changed = ((Number) obj5).intValue();
        int dirty;
        // Each argument has a bit group (6, 48, 384). A zero group is filled from a composer
        // check: true records 4, 32 or 256, and false records 2, 16 or 128.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? ((androidx.compose.runtime.Composer) composer).f(session) : ((androidx.compose.runtime.Composer) composer).h(session)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? ((androidx.compose.runtime.Composer) composer).f(selection) : ((androidx.compose.runtime.Composer) composer).h(selection)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).h(insertSeparators) ? 256 : 128;
        }
        // With changed 0 and all checks false, dirty is 146, and 146 & 1171 is not 1170, so
        // shouldCompose is true. It can be false only when changed carries bit 1024.
        boolean shouldCompose = (dirty & 1171) != 1170;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.S(dirty & 1, shouldCompose)) {
            // dirty & 1022 keeps bits 1 to 9 and drops bit 0 before the call.
            TextActionComposables.showActionMode(session, selection, insertSeparators, composerImpl, dirty & 1022);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
