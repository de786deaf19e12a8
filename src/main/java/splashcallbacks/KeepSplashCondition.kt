package splashcallbacks

import androidx.core.splashscreen.SplashScreen
import com.evderio.reader.MainActivity

/** Keeps MainActivity's splash screen up until the activity has been injected. */
class KeepSplashCondition(private val activity: MainActivity, private val kind: Int) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = !activity.injected
}
