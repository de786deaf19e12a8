package readerparts

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the back handler (b_2.w) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class BackHandlerRestart(
    val enabled: Any?,
    val onBack: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.w(
            restartArg(enabled), restartArg(onBack), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
