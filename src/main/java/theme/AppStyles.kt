package theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's style set that its sheets read from composition: Material 3's typography unless a theme provides another. */
class AppStyles(val typography: Typography = Typography())

/** The composition local that holds the [AppStyles] in effect. */
object AppStyleLocals {
    @JvmField
    val LocalAppStyles: ProvidableCompositionLocal<AppStyles> = staticCompositionLocalOf { AppStyles() }
}
