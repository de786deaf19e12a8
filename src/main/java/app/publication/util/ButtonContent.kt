/*
 * Row content for a button: draws text in the given color and style, padded horizontally by
 * padding in dp. The whole body is skipped when the composer reports nothing to redo.
 */
package app.publication.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import material.StyledText
import androidx.compose.runtime.names.shouldExecute

class ButtonContent(
    val padding: Float,
    val text: String,
    val color: Long,
    val style: TextStyle,
    disabledColor: Long,
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Traced: changed = 16 gives parametersChanged false and flags 0, which lets shouldExecute
        // skip. Setting the low bit, as in 17, or clearing 16, as in 0, makes parametersChanged
        // true.
        val parametersChanged = (changed and 17) != 16
        val flags = changed and 1
        if (composer.shouldExecute(parametersChanged, flags)) {
            composer.startReplaceGroup(696416015)
            composer.endReplaceGroup()
            composer.startReplaceGroup(696556972)
            composer.endReplaceGroup()
            // Dp wraps padding as is, so the value is taken as dp, not pixels.
            val modifier = Modifier.padding(horizontal = Dp(padding))
            StyledText(
                text,
                modifier,
                color,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                composer,
                0,
                0,
                131064,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
