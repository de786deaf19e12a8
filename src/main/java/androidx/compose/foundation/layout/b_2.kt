package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The padding modifiers under the obfuscated name the first commit calls them by. Paddings are in dp; where a mask
 * is given, each set bit leaves the matching padding at zero, in argument order.
 */
object b_2 {
    /** PaddingValues(horizontal, vertical), [mask] zeroing the unset ones. */
    @JvmStatic
    fun a(mask: Int, horizontal: Float): PaddingValues =
        PaddingValues(horizontal = orZero(horizontal, mask, 1), vertical = Dp(0f))

    /** padding(all). */
    @JvmStatic
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    /** padding(horizontal, vertical) with defaults. */
    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = orZero(horizontal, mask, 1), vertical = orZero(vertical, mask, 2))

    /** padding(start, top, end, bottom) with defaults. */
    @JvmStatic
    fun m(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = orZero(start, mask, 1),
            top = orZero(top, mask, 2),
            end = orZero(end, mask, 4),
            bottom = orZero(bottom, mask, 8),
        )

    /** PaddingValues.calculateEndPadding(layoutDirection), in dp. */
    @JvmStatic
    fun d(padding: PaddingValues, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Float =
        padding.calculateEndPadding(layoutDirection).value

    /** PaddingValues.calculateStartPadding(layoutDirection), in dp. */
    @JvmStatic
    fun e(padding: PaddingValues, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Float =
        padding.calculateStartPadding(layoutDirection).value

    private fun orZero(value: Float, mask: Int, bit: Int): Dp = if ((mask and bit) != 0) Dp(0f) else Dp(value)
}
