package app.compose.shape

import androidx.compose.runtime.saveable.SaverScope
import app.compose.lambda.HighlightColor

/**
 * The save half of HighlightMenu's menuShape (kind 3), which the first commit builds as a saver of
 * the menu's highlight colour: a colour is saved as its index.
 */
class CornerSizeProvider(private val kind: Int) : (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, value: Any?): Any? {
        if (kind != 3) throw IllegalArgumentException("CornerSizeProvider kind $kind is not in this build")
        return (value as HighlightColor).index
    }
}
