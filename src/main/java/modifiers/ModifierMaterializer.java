package modifiers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Resolves a modifier for the node being emitted; see app.ui3.g0_2. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return app.ui3.g0_2.M(composer, modifier);
    }
}
