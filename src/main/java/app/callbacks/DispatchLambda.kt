package app.callbacks

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import settings.ReaderRotation

/**
 * Merged lambda with two captured values; [kind] selects the body. Kind 11 is the reader's
 * rotation effect (app.pager.ReaderStateHolder.bindActivityCallback): [first] the activity (null
 * when the context is none), [second] the reader rotation.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        11 -> {
            p1 as DisposableEffectScope
            val activity = first as Activity?
            // A locked rotation keeps the screen in its current orientation; unlocked, it turns
            // with the device. Leaving the reader gives the orientation back to the system.
            activity?.requestedOrientation = if (second as ReaderRotation == ReaderRotation.Locked) {
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            object : DisposableEffectResult {
                override fun dispose() {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }
        else -> throw IllegalArgumentException("DispatchLambda kind $kind is not in this build")
    }
}
