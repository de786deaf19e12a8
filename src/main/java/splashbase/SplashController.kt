package splashbase

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * The activity's splash screen, handed on to androidx core-splashscreen, which picks the platform splash screen
 * from API 31 and its own view before. [install] must run before the activity's super.onCreate().
 */
open class SplashController(@JvmField val activity: Activity) {
    private var splashScreen: SplashScreen? = null

    open fun install() {
        splashScreen = activity.installSplashScreen()
    }

    open fun keepOnScreenWhile(condition: SplashScreen.KeepOnScreenCondition) {
        checkNotNull(splashScreen) { "install() must be called first" }.setKeepOnScreenCondition(condition)
    }

    open fun onExit(listener: SplashScreen.OnExitAnimationListener) {
        checkNotNull(splashScreen) { "install() must be called first" }.setOnExitAnimationListener(listener)
    }
}
