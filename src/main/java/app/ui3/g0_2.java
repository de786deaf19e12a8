package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** Modifier helpers that the compiled layouts call with an explicit composer. */
public final class g0_2 {
    private g0_2() {
    }

    /** Modifier.composed: a modifier whose elements {@code factory} builds in composition. */
    public static Modifier w(Modifier modifier, kotlin.jvm.functions.Function1 inspectorInfo, kotlin.jvm.functions.Function3 factory) {
        return ComposedModifierKt.composed(modifier, inspectorInfo, factory);
    }

    /** Resolves composed elements and composition locals of the modifier for the node being emitted. */
    public static Modifier M(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
