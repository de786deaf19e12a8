package notes

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts a colour swatch (b_2.n) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class SwatchRestart(
    val color: Any?,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.n(
            restartArg(color), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
