package activity

import android.view.View
import android.view.Window

/** Lays an activity's window out edge to edge, in the way that its SDK level allows. */
interface BarsImpl {
    fun setUp(
        statusBarStyle: BarStyle,
        navigationBarStyle: BarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    )

    /** Lets the content extend into the display cutout. */
    fun applyWindow(window: Window)
}
