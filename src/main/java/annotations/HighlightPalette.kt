package annotations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.Saver
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import app.compose.lambda.PurpleHighlightColor
import selection.restartArg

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

    /**
     * An unselected colour of the colour row: a 16 dp rounded square of [color] on a 48 dp touch
     * target that calls [onClick], read out as [description]; with the caller's composer.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun swatch(modifier: Modifier?, color: HighlightColor, description: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        restartArg<(SwatchArgs, Composer, Int) -> Unit>(swatchContent).invoke(
            SwatchArgs(modifier ?: Modifier, color, description, onClick), composer, 0,
        )
    }
}

private class SwatchArgs(val modifier: Modifier, val color: HighlightColor, val description: String, val onClick: () -> Unit)

private val swatchContent: @Composable (SwatchArgs) -> Unit = { args ->
    Box(
        args.modifier.size(48.dp).clickable(onClick = args.onClick).semantics { contentDescription = args.description },
        contentAlignment = Alignment.Center,
    ) {
        Box(Modifier.size(16.dp).clip(RoundedCornerShape(4.dp)).background(Color(args.color.argb.toULong())))
    }
}
