package closebutton

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the close button (b_2.m) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class CloseButtonRestart(
    val onClose: Any?,
    val colorScheme: Any?,
    val background: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.m(
            restartArg(onClose), restartArg(colorScheme), restartArg(background), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
