package dimens

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions

/** The composition locals that carry the app's spacing and corner sizes. */
object DimensionLocals {
    /** The app's [Dimensions]; the fixed set unless a screen provides another. */
    @JvmField
    val LocalDimensions: ProvidableCompositionLocal<Dimensions> = staticCompositionLocalOf { Dimensions() }
}

/**
 * Sizes of a library row (cover, download badge, menu button), on the app's spacing steps:
 * spaceSmall 8, spaceExtraSmall 4, cornerRadiusTiny 4 and the 48 dp touch target.
 */
data class LibraryRowDimens(
    val spacingSmall: Dp = 8.dp,
    val badgePadding: Dp = 4.dp,
    val coverCornerRadius: Dp = 4.dp,
    val menuButtonSize: Dp = 48.dp,
)

/** The library rows' sizes, under the name the rows read them by; the defaults unless a screen provides others. */
val LocalDimens: ProvidableCompositionLocal<LibraryRowDimens> = staticCompositionLocalOf { LibraryRowDimens() }
