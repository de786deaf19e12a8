package buttonrows

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2Aside
import selection.restartArg

/**
 * Restarts the button column (b_2Aside.a, outside the build with it) with its captured arguments; the changed bits
 * get bit 0 set, as for every restart.
 */
class ButtonColumnRestart(
    val modifier: Any?,
    val onItemClick: Any?,
    val buttons: Any?,
    val onSecondaryClick: Any?,
    val trailingContent: Any?,
    val changed: Int,
    val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2Aside.a(
            restartArg(modifier), restartArg(onItemClick), restartArg(buttons), restartArg(onSecondaryClick), restartArg(trailingContent), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1), defaults,
        )
        return Unit
    }
}
