package activity

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color

/**
 * Style of one system bar: the scrim colour behind it in light and in dark mode, and how dark mode is detected.
 * Made with these three values, the style follows the system (no fixed night mode).
 */
class BarStyle(
    @JvmField val lightScrim: Int,
    @JvmField val darkScrim: Int,
    @JvmField val detectDarkMode: (Resources) -> Boolean,
) {
    @JvmField
    val nightMode: Int = Configuration.UI_MODE_NIGHT_UNDEFINED

    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    /** With no fixed night mode the system enforces contrast itself, so the bar stays transparent. */
    fun scrimWithEnforcedContrast(isDark: Boolean): Int = when {
        nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED -> Color.TRANSPARENT
        isDark -> darkScrim
        else -> lightScrim
    }
}
