/*
 * Three-argument composable lambda that takes a ContextMenuColors, a Composer and an int of change
 * flags. When it runs, it builds a Modifier from Modifier.Companion,
 * ContextMenuDefaults.textSpacing, 1.0f, ContextMenuDefaults.borderWidth, the icon color and
 * p1_2.a, and passes it to n_2.a. Otherwise it skips to the end of its group.
 */
package app.ui.compose;


import b2.p1_2;

import app.insets.n_2;

import kk.q;


import data.types.j0_2;

public final class ContextMenuContent implements q {

    public static final ContextMenuContent INSTANCE = new ContextMenuContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.runtime.Composer composer;
        int flags;
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        composer = (androidx.compose.runtime.Composer) obj2;
        flags = ((Number) obj3).intValue();
        // If both bits under mask 6 are clear, they are filled from changed(colors): 4 when the
        // colors changed, 2 when they did not.
        if ((flags & 6) == 0) {
            flags |= ((androidx.compose.runtime.Composer) composer).changed(contextMenuColors) ? 4 : 2;
        }
        // (flags & 19) equals 18 only when bits 2 and 16 are set and bit 1 is clear. For example,
        // flags 18 gives false, so the body is skipped if the composer is skipping; flags 20 masks
        // to 16 and is always drawn.
        boolean notSkipping = (flags & 19) != 18;
        int group = flags & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (notSkipping || !composerImpl.getSkipping()) {
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            float textSpacing = ContextMenuDefaults.textSpacing;
            n_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.b_2.k(companion, 0.0f, textSpacing, 1), 1.0f), ContextMenuDefaults.borderWidth), contextMenuColors.iconColor, p1_2.a), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return j0_2.INSTANCE;
    }
}
