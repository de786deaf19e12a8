/*
 * Sets up both system bars for drawing edge to edge: content goes under them, each bar gets its
 * style's scrim colour for the detected mode, and the icons are set to contrast with that colour.
 */
package activity

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** From API 26 both bars take their scrim colour and light or dark icons. */
open class BarsApi26 : BarsBase() {
    @Suppress("DEPRECATION")
    override fun setUp(
        statusBarStyle: BarStyle,
        navigationBarStyle: BarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        // This comes first so the content draws under both bars, with the colours set below behind
        // it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).run {
            // A light appearance means dark icons, so a dark bar (true) gives false and keeps its
            // icons light.
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }
}
