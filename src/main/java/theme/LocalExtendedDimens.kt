package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Paddings of the collection sheets and menus, on the app's 4 dp grid. */
data class ExtendedDimens(
    val xs: Dp = 4.dp,
    val s: Dp = 8.dp,
    val m: Dp = 16.dp,
    // 48 dp is the minimum touch target.
    val iconButtonSize: Dp = 48.dp,
)

/** The extended dimensions in effect; the defaults unless a theme provides others. */
val LocalExtendedDimens = staticCompositionLocalOf { ExtendedDimens() }
