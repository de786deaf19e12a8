package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Paddings, spacing and corner radius of the reader's panels and sheets, on the app's 4 dp grid. */
data class Dimens(
    val paddingSmall: Dp = 8.dp,
    val paddingMedium: Dp = 16.dp,
    val paddingLarge: Dp = 24.dp,
    val spacing: Dp = 8.dp,
    val cornerRadius: Dp = 12.dp,
)

/** The reader's dimensions in effect; the defaults unless a theme provides others. */
val LocalDimens = staticCompositionLocalOf { Dimens() }
