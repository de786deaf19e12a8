package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import selection.restartArg

/** Material's icon button and divider with the caller's composer (f1.j_2), as the annotation sheets call them. */
object MaterialWidgets {
    @JvmStatic
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: (Composer, Int) -> Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = f1.j_2.d(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)

    /** HorizontalDivider(modifier, thickness in dp, color). */
    @JvmStatic
    fun divider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, defaults: Int) =
        f1.j_2.c(modifier, thickness, color.value.toLong(), composer, changed, defaults)
}

private class IconArgs(val painter: Painter, val contentDescription: String?, val modifier: Modifier, val tint: Color?)

private val iconContent: @Composable (IconArgs) -> Unit = { args ->
    Icon(args.painter, args.contentDescription, args.modifier, args.tint ?: LocalContentColor.current)
}

/**
 * Material's Icon of a painter with the caller's composer. Bit 2 of [defaults] leaves the modifier
 * at its default, bit 3 the tint (the local content colour).
 */
object IconView {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val args = IconArgs(
            painter,
            contentDescription,
            if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 8 != 0) null else tint,
        )
        @Suppress("UNCHECKED_CAST")
        restartArg<(IconArgs, Composer, Int) -> Unit>(iconContent).invoke(args, composer, 0)
    }

    /** The same Icon, for a painter of a vector drawable. */
    @JvmStatic
    fun vectorIcon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) =
        icon(painter, contentDescription, modifier, tint, composer, changed, defaults)
}

/** Material's HorizontalDivider with the caller's composer (f1.j_2.c), thickness in dp. */
object Dividers {
    @JvmStatic
    fun HorizontalDivider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, defaults: Int) =
        f1.j_2.c(modifier, thickness, color.value.toLong(), composer, changed, defaults)
}
