/*
 * Works like BarsApi26, but each colour comes from scrimWithEnforcedContrast. The system's own
 * contrast scrim is turned off for the status bar. For the navigation bar it is kept when the
 * style has no fixed night mode.
 */
package activity

import android.content.res.Configuration
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** From API 29 the system can enforce the bars' contrast, so the scrims are used only where it does not. */
open class BarsApi29 : BarsApi28() {
    @Suppress("DEPRECATION")
    override fun setUp(
        statusBarStyle: BarStyle,
        navigationBarStyle: BarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // nightMode is UI_MODE_NIGHT_UNDEFINED in every BarStyle, so both colours here come out
        // transparent.
        window.statusBarColor = statusBarStyle.scrimWithEnforcedContrast(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrimWithEnforcedContrast(navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        // This is true for every BarStyle, so the system draws its own contrast scrim behind the
        // transparent navigation bar.
        window.isNavigationBarContrastEnforced = navigationBarStyle.nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED
        WindowInsetsControllerCompat(window, view).run {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }
}
