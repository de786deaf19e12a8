package modifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Resolves a modifier for the node being emitted (ModifierMaterializer), under the name the reader panels use. */
object Modifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = ModifierMaterializer.materialize(composer, modifier)
}
