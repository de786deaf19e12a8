package activity

import android.app.Activity
import android.view.View

/** Applies the bar styles to [activity]'s window, detecting dark mode from its current resources. */
class ApplyBarsTask(
    private val impl: BarsImpl,
    private val statusBarStyle: BarStyle,
    private val navigationBarStyle: BarStyle,
    private val activity: Activity,
    private val view: View,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val resources = view.resources
        impl.setUp(
            statusBarStyle,
            navigationBarStyle,
            activity.window,
            view,
            statusBarStyle.detectDarkMode(resources),
            navigationBarStyle.detectDarkMode(resources),
        )
    }
}
