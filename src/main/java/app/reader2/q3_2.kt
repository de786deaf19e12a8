package app.reader2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import selection.restartArg

/**
 * Material's indeterminate CircularProgressIndicator under the obfuscated name the first commit
 * calls it by, with the caller's composer. Bit n of the default mask leaves the n-th parameter
 * (modifier 0, color 1, strokeWidth 2, trackColor 3, strokeCap 4, gapSize 5) at its default; the
 * indeterminate indicator of this Material version has no gap, so gapSize is only ever left at its
 * default.
 */
object q3_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?,
        color: Long,
        strokeWidth: Float,
        trackColor: Long,
        strokeCap: Int,
        gapSize: Float,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        val args = ProgressArgs(
            modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
            color = if (isDefault(1)) null else Color(color.toULong()),
            strokeWidth = if (isDefault(2)) null else Dp(strokeWidth),
            trackColor = if (isDefault(3)) null else Color(trackColor.toULong()),
            strokeCap = if (isDefault(4)) null else when (strokeCap) {
                1 -> StrokeCap.Round
                2 -> StrokeCap.Square
                else -> StrokeCap.Butt
            },
        )
        @Suppress("UNCHECKED_CAST")
        restartArg<(ProgressArgs, Composer, Int) -> Unit>(progressContent).invoke(args, composer, 0)
    }
}

private class ProgressArgs(
    val modifier: Modifier,
    val color: Color?,
    val strokeWidth: Dp?,
    val trackColor: Color?,
    val strokeCap: StrokeCap?,
)

private val progressContent: @Composable (ProgressArgs) -> Unit = { args ->
    CircularProgressIndicator(
        modifier = args.modifier,
        color = args.color ?: ProgressIndicatorDefaults.circularColor,
        strokeWidth = args.strokeWidth ?: ProgressIndicatorDefaults.CircularStrokeWidth,
        trackColor = args.trackColor ?: ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        strokeCap = args.strokeCap ?: ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    )
}
