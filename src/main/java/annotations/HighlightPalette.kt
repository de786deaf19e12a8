package annotations

import androidx.compose.runtime.saveable.Saver
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import app.compose.lambda.PurpleHighlightColor

/** The highlight colours a note or highlight can take, in the order the colour row shows them. */
object HighlightPalette {
    @JvmField
    val colors: List<HighlightColor> = listOf(
        OrangeHighlightColor.INSTANCE,
        GreenHighlightColor.INSTANCE,
        BlueHighlightColor.INSTANCE,
        PurpleHighlightColor.INSTANCE,
    )

    /** Saves a colour by its index; an unknown index restores Orange. */
    @JvmField
    val saver: Saver<HighlightColor, Int> = Saver(
        save = { it.index },
        restore = { HighlightColor.Companion.fromId(it) },
    )
}
