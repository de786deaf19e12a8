package f1

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import selection.restartArg

/**
 * Material's Icon under the obfuscated name the first commit calls it by, with the caller's
 * composer; [image] is a Painter or an ImageVector. Bit 2 of the default mask leaves the modifier
 * and bit 3 the tint (the content colour) at their defaults.
 */
object k1_2 {
    @JvmStatic
    fun b(image: Any, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        show(IconArgs(image, contentDescription, modifier, tint, defaults), composer)

    @JvmStatic
    fun a(image: Any, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        show(IconArgs(image, contentDescription, modifier, tint, defaults), composer)

    private fun show(args: IconArgs, composer: Composer) {
        @Suppress("UNCHECKED_CAST")
        restartArg<(IconArgs, Composer, Int) -> Unit>(iconContent).invoke(args, composer, 0)
    }
}

private class IconArgs(val image: Any, val contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) {
    val modifier: Modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier
    val tint: Color? = if (defaults and 8 != 0) null else Color(tint.toULong())
}

private val iconContent: @Composable (IconArgs) -> Unit = { args ->
    val tint = args.tint ?: LocalContentColor.current
    when (val image = args.image) {
        is ImageVector -> Icon(image, args.contentDescription, args.modifier, tint)
        else -> Icon(image as Painter, args.contentDescription, args.modifier, tint)
    }
}
