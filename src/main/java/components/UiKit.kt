package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import menu.MenuItem
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect
import selection.restartArg

/** Compose UI helpers under the names the decompiled code calls. */
object UiKit {
    /** Rect.roundToIntRect: each edge rounded to the nearest pixel. */
    @JvmStatic
    fun roundRect(rect: Rect): IntRect = rect.roundToIntRect()

    /**
     * Shows [content] with the font scale capped at [maxFontScale] (bit 0 of [defaults]: the
     * default cap), so text in the sheets' rows stops growing there; with the caller's composer.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun scaledContent(maxFontScale: Float, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val cap = if (defaults and 1 != 0) DEFAULT_MAX_FONT_SCALE else maxFontScale
        restartArg<(ScaledArgs, Composer, Int) -> Unit>(scaledBody).invoke(ScaledArgs(cap, content), composer, 0)
    }

    /** [OptionMenu] with the caller's composer; [defaults] bit 0: no content padding. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun optionMenu(
        anchor: () -> Offset, onDismiss: () -> Unit, options: List<MenuItem>, selected: MenuItem?, padding: PaddingValues?,
        keepOpen: Boolean, onOption: (Any?) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        val args = OptionMenuArgs(anchor, onDismiss, options, selected, if (defaults and 1 != 0) null else padding, keepOpen, onOption)
        restartArg<(OptionMenuArgs, Composer, Int) -> Unit>(optionMenuBody).invoke(args, composer, 0)
    }
}
