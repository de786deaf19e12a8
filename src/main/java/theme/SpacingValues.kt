package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Spacing of the reader's annotation and chapter sheets, in dp as plain floats, on the app's 4 dp
 * grid. A selected row is indented further than the others.
 */
class SpacingValues(
    @JvmField val small: Float = 8f,
    @JvmField val medium: Float = 16f,
    @JvmField val large: Float = 24f,
    @JvmField val inset: Float = 16f,
    @JvmField val selectedInset: Float = 24f,
    // 48 dp is the minimum touch target.
    @JvmField val iconButtonSize: Float = 48f,
    @JvmField val buttonHeight: Float = 48f,
)

/** The composition local that carries the [SpacingValues] in effect. */
object SpacingLocal {
    @JvmField
    val current: ProvidableCompositionLocal<SpacingValues> = staticCompositionLocalOf { SpacingValues() }
}
