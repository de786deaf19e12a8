package app.reader7

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Controls the system bars of a window: their appearance over light content, how they behave
 * and hiding them. Hands on to AndroidX's WindowInsetsControllerCompat, which picks the
 * implementation for the device's API level.
 */
abstract class InsetsController(window: Window) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    /** Dark status bar icons for a light background when [light]. */
    fun setLightStatusBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    /** Dark navigation bar icons for a light background when [light]. */
    fun setLightNavigationBars(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }

    /** One of WindowInsetsControllerCompat's BEHAVIOR_ values. */
    fun getBehavior(): Int = controller.systemBarsBehavior
    fun setBehavior(behavior: Int) {
        controller.systemBarsBehavior = behavior
    }

    /** Hides the bars of the WindowInsetsCompat.Type mask [types]. */
    fun hide(types: Int) {
        controller.hide(types)
    }

    /** Shows the bars of the WindowInsetsCompat.Type mask [types] again. */
    fun show(types: Int) {
        controller.show(types)
    }
}
