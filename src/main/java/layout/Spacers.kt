package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Spacers with an explicit composer: arrange.LayoutBits' spacer, under the name the reader panels use. */
object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = arrange.LayoutBits.spacer(composer, modifier)
}
