package app.ui2

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.pager.BrightnessRestorer
import app.ui3.DownloadScreens

/**
 * The effect the reader runs while it overrides the screen brightness: it sets the window of the
 * context's activity to [brightness] and, when the effect leaves, writes back the brightness the
 * window had before. Without an activity nothing is changed. [kind] is the effect variant the
 * reader asks for; 1 is the only one.
 */
class ScreenBrightnessCallback(
    private val context: Context,
    private val brightness: Float,
    @Suppress("unused") private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val activity = DownloadScreens.findActivity(context)
        val window = activity?.window
        val previous = window?.attributes?.screenBrightness ?: -1f
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = brightness
            window.attributes = layoutParams
        }
        val restorer = BrightnessRestorer(activity, previous)
        return object : DisposableEffectResult {
            override fun dispose() = restorer.a()
        }
    }
}
