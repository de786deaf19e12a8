/*
 * Adapts a call that passes Surface's parameters in primitive form, with a default bitmask, to
 * Material's Surface. a decodes the mask and the packed colours into a SurfaceArgs. It then runs
 * surfaceContent, which resolves the theme-dependent defaults inside composition.
 */
package app.reader2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import selection.restartArg

/**
 * Material's Surface under the obfuscated name the first commit calls it by, with the caller's
 * composer. Bit n of the default mask leaves the n-th parameter of Surface (modifier 0, shape 1,
 * color 2, contentColor 3, tonalElevation 4, shadowElevation 5) at its default.
 */
object e6_2 {
    /**
     * Colours arrive as packed Color bits, and elevations as plain floats read as dp.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // For example, defaults = 20 (binary 10100) sets bits 2 and 4, so color falls back to the
        // theme surface and tonalElevation to 0 dp.
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        // A defaulted colour stays null here because its default comes from the theme, which can
        // only be read in composition. A null modifier or shape also falls back, to Modifier and
        // RectangleShape.
        val args = SurfaceArgs(
            modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
            shape = if (isDefault(1) || shape == null) RectangleShape else shape,
            color = if (isDefault(2)) null else Color(color.toULong()),
            contentColor = if (isDefault(3)) null else Color(contentColor.toULong()),
            tonalElevation = Dp(if (isDefault(4)) 0f else tonalElevation),
            shadowElevation = Dp(if (isDefault(5)) 0f else shadowElevation),
            content = content,
        )
        @Suppress("UNCHECKED_CAST")
        restartArg<(SurfaceArgs, Composer, Int) -> Unit>(surfaceContent).invoke(args, composer, 0)
    }
}

/**
 * Decoded arguments. A null colour means "use the theme default".
 */
private class SurfaceArgs(
    val modifier: Modifier,
    val shape: Shape,
    val color: Color?,
    val contentColor: Color?,
    val tonalElevation: Dp,
    val shadowElevation: Dp,
    val content: Function2<*, *, *>,
)

/**
 * A null contentColor becomes contentColorFor the colour actually used, so a custom surface colour
 * still gets a matching content colour.
 */
@Suppress("UNCHECKED_CAST")
private val surfaceContent: @Composable (SurfaceArgs) -> Unit = { args ->
    val color = args.color ?: MaterialTheme.colorScheme.surface
    Surface(
        modifier = args.modifier,
        shape = args.shape,
        color = color,
        contentColor = args.contentColor ?: contentColorFor(color),
        tonalElevation = args.tonalElevation,
        shadowElevation = args.shadowElevation,
        content = args.content as @Composable () -> Unit,
    )
}
