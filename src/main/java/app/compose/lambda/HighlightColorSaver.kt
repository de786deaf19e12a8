package app.compose.lambda

import androidx.compose.runtime.saveable.Saver
import app.compose.shape.CornerSizeProvider
import app.compose.size.ShapeSizeProvider

/**
 * HighlightMenu's menuShape, built in the first commit as (10, a save block, a restore block): a
 * Saver, in the compiled form Saver(save, restore) takes, of the menu's highlight colour, which
 * rememberSaveable keeps across configuration changes as the colour's index.
 */
@Suppress("FunctionName")
fun HighlightColorSaver(kind: Int, save: CornerSizeProvider, restore: ShapeSizeProvider): Saver<HighlightColor, Any> {
    if (kind != 10) throw IllegalArgumentException("HighlightColorSaver kind $kind is not in this build")
    return Saver(
        save = { color -> save(this, color) },
        restore = { saved -> restore(saved) as HighlightColor },
    )
}
