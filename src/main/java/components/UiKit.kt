package components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect

/** Compose UI helpers under the names the decompiled code calls. */
object UiKit {
    /** Rect.roundToIntRect: each edge rounded to the nearest pixel. */
    @JvmStatic
    fun roundRect(rect: Rect): IntRect = rect.roundToIntRect()
}
