package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The size modifiers under the obfuscated name the first commit calls them by. Sizes are in dp; where a mask is
 * given, each set bit leaves the matching size unspecified, in argument order.
 */
object c_2 {
    /** Modifier.fillMaxHeight(), the modifier that fills the whole height. */
    @JvmField
    val b: Modifier = Modifier.fillMaxHeight()

    /** fillMaxSize. */
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    /** fillMaxWidth. */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** height. */
    @JvmStatic
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    /** heightIn. */
    @JvmStatic
    fun h(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(orUnspecified(min, mask, 1), orUnspecified(max, mask, 2))

    /** sizeIn. */
    @JvmStatic
    fun i(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier =
        modifier.sizeIn(
            orUnspecified(minWidth, mask, 1),
            orUnspecified(minHeight, mask, 2),
            orUnspecified(maxWidth, mask, 4),
            orUnspecified(maxHeight, mask, 8),
        )

    /** size. */
    @JvmStatic
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** size, given in whole dp. */
    @JvmStatic
    fun j(modifier: Modifier, size: Int): Modifier = modifier.size(Dp(size.toFloat()))

    /** height, given in whole dp. */
    @JvmStatic
    fun f(modifier: Modifier, height: Int): Modifier = modifier.height(Dp(height.toFloat()))

    /** size(width, height). */
    @JvmStatic
    fun k(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

    /** sizeIn with all four bounds. */
    @JvmStatic
    fun l(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): Modifier =
        modifier.sizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight))

    /** width. */
    @JvmStatic
    fun m(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    /** wrapContentHeight. */
    @JvmStatic
    fun o(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    /** Modifier.wrapContentSize(align). */
    @JvmStatic
    fun p(modifier: Modifier, align: androidx.compose.ui.Alignment): Modifier = modifier.wrapContentSize(align)

    /** wrapContentWidth with its default alignment and bounds (the mask marks both defaulted). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun q(modifier: Modifier, mask: Int): Modifier = modifier.wrapContentWidth()

    private fun orUnspecified(value: Float, mask: Int, bit: Int): Dp = if ((mask and bit) != 0) Dp.Unspecified else Dp(value)
}
