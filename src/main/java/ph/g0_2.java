package ph;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** The modifier materializer under the obfuscated name the first commit's layout code calls it by. */
public final class g0_2 {
    private g0_2() {
    }

    /** Composer.materializeModifier: resolves composed modifiers for a layout node. */
    public static Modifier M(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
