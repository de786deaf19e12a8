package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the library and reader screens, on the app's 4 dp grid. */
data class ScreenDimensions(
    val smallSpacing: Dp = 8.dp,
    val mediumSpacing: Dp = 16.dp,
    val largeSpacing: Dp = 24.dp,
    val screenPadding: Dp = 16.dp,
    val headerPadding: Dp = 16.dp,
    val headerPaddingCompact: Dp = 8.dp,
    val imageSpacing: Dp = 12.dp,
    val imageCornerRadius: Dp = 8.dp,
    // 48 dp is the minimum touch target.
    val closeButtonSize: Dp = 48.dp,
    val chipHorizontalPadding: Dp = 12.dp,
    val chipIconSpacing: Dp = 4.dp,
    val chipMinHeight: Dp = 32.dp,
    // Side padding of the book actions sheet: narrower in compact windows.
    val insetPadding: Dp = 16.dp,
    val contentPadding: Dp = 24.dp,
    val itemSpacing: Dp = 16.dp,
)

/** The screen dimensions in effect; the defaults unless a theme provides others. */
val LocalDimensions = staticCompositionLocalOf { ScreenDimensions() }
