package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

/** The layout modifiers under the obfuscated name the first commit calls them by. */
object a_2 {
    /** Modifier.onSizeChanged(onSizeChanged): the callback gets the measured IntSize. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(modifier: Modifier, onSizeChanged: Function1<*, *>): Modifier =
        modifier.onSizeChanged(onSizeChanged as (IntSize) -> Unit)
}
