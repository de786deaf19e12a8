/*
 * Handles the lowest SDK levels: content draws under both bars and both are made translucent, and
 * the styles and dark flags go unused. Later levels override setUp and applyWindow in turn.
 */
package activity

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** Before API 26 the bars are made translucent; their icons cannot be tinted. */
open class BarsBase : BarsImpl {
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
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    /**
     * Left empty because there is no cutout mode to set before API 28.
     */
    override fun applyWindow(window: Window) {
    }
}
