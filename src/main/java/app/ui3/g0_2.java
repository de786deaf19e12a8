package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Modifier helpers that the compiled layouts call with an explicit composer. */
public final class g0_2 {
    private g0_2() {
    }

    /** Resolves composed elements and composition locals of the modifier for the node being emitted. */
    public static Modifier M(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
