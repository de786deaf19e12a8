package app.reader2

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import selection.restartArg

/**
 * Material's HorizontalDivider under the obfuscated name the first commit calls it by, with the
 * caller's composer. Bit n of the default mask leaves the n-th parameter (modifier 0, thickness 1,
 * color 2) at its default.
 */
object j_2 {
    @JvmStatic
    fun c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        val args = DividerArgs(
            if (isDefault(0) || modifier == null) Modifier else modifier,
            if (isDefault(1)) null else Dp(thickness),
            if (isDefault(2)) null else Color(color.toULong()),
        )
        @Suppress("UNCHECKED_CAST")
        restartArg<(DividerArgs, Composer, Int) -> Unit>(dividerContent).invoke(args, composer, 0)
    }
}

private class DividerArgs(val modifier: Modifier, val thickness: Dp?, val color: Color?)

private val dividerContent: @Composable (DividerArgs) -> Unit = { args ->
    HorizontalDivider(
        modifier = args.modifier,
        thickness = args.thickness ?: DividerDefaults.Thickness,
        color = args.color ?: DividerDefaults.color,
    )
}
