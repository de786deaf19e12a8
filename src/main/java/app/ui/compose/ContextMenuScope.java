/*
 * Collects menu entries in a Compose SnapshotStateList and later draws them. addEntry wraps
 * content, Modifier.Companion, an optional icon and the action callback into a q1.b_2 and appends
 * it. Content then invokes every stored entry in insertion order with the given colors. Entries
 * must be added before Content runs in order to be drawn in that pass.
 */
package app.ui.compose;

import app.ui.g1_2;

import androidx.compose.runtime.h2_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.ui.compose.d_2;

import kk.p;
import kk.q;


public final class ContextMenuScope {

    public final SnapshotStateList items = new SnapshotStateList();

    /**
     * Bit 8 is the only bit of i read here; the other bits have no effect.
     */
    public static void addEntry(ContextMenuScope contextMenuScope, p content, q1.b_2 icon, kk.a_2 actionCallback, int i) {
        androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
        // bit 8 of the mask marks the icon as left out
        q1.b_2 iconOrNull = (i & 8) != 0 ? null : icon;
        contextMenuScope.items.add(new q1.b_2(424163756, new d_2(content, modifier, iconOrNull, actionCallback, 0), true));
    }

    public final void Content(ContextMenuColors colors, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.d0(1320309496);
        // Widens the caller's flags: 4 or 2 tells whether the colors changed, and 32 or 16 whether
        // this scope did.
        int i = (composerImpl.f(colors) ? 4 : 2) | changed | (composerImpl.f(this) ? 32 : 16);
        if (composerImpl.S(i & 1, (i & 19) != 18)) {
            SnapshotStateList snapshotStateList = this.items;
            int size = snapshotStateList.size();
            // Each entry receives only the bits under mask 14, which carry the colors' change
            // state and leave out this scope's.
            for (int i2 = 0; i2 < size; i2++) {
                ((q) snapshotStateList.get(i2)).invoke(colors, composerImpl, i & 14);
            }
        } else {
            composerImpl.V();
        }
        h2_2 scope = composerImpl.u();
        if (scope != null) {
            // The g1_2 stored on the scope is built from the caller's original changed value, not
            // the widened i.
            scope.d = new g1_2(changed, 7, this, colors);
        }
    }
}
