package app.ui.compose;

import androidx.compose.runtime.p;
import androidx.compose.runtime.w_2;

import b2.p1_2;

import app.insets.n_2;

import kk.q;

import u1.o_2;
import u1.r_2;

import data.types.j0_2;

public final class ContextMenuContent implements q {

    public static final ContextMenuContent INSTANCE = new ContextMenuContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.runtime.p composer;
        int flags;
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        composer = (p) obj2;
        flags = ((Number) obj3).intValue();
        // When bits 6 are clear, the caller has not said whether the colors changed, so they are
        // compared here. 4 means changed and 2 means unchanged.
        if ((flags & 6) == 0) {
            flags |= ((w_2) composer).f(contextMenuColors) ? 4 : 2;
        }
        // Only flags & 19 == 18 (colors unchanged, nothing forced) lets the body be skipped
        // through V().
        boolean notSkipping = (flags & 19) != 18;
        int group = flags & 1;
        w_2 composerImpl = (w_2) composer;
        if (composerImpl.S(group, notSkipping)) {
            o_2 companion = r_2.Companion;
            float textSpacing = ContextMenuDefaults.textSpacing;
            n_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.b_2.k(companion, 0.0f, textSpacing, 1), 1.0f), ContextMenuDefaults.borderWidth), contextMenuColors.iconColor, p1_2.a), composerImpl, 0);
        } else {
            composerImpl.V();
        }
        return j0_2.INSTANCE;
    }
}
