/*
 * Stores ten captured arguments and a changed mask, and on each invoke hands every argument
 * through restartArg to b_2.t in the order they were captured, with the first invoke argument cast
 * to the Composer. The second invoke argument is never read.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package grid

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the lazy grid (b_2.t) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class GridRestart(
    val columns: Any?,
    val modifier: Any?,
    val state: Any?,
    val contentPadding: Any?,
    val verticalArrangement: Any?,
    val horizontalArrangement: Any?,
    val flingBehavior: Any?,
    val userScrollEnabled: Any?,
    val overscroll: Any?,
    val content: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // The composer cast throws ClassCastException if anything other than a Composer is passed
        // first.
        b_2.t(
            restartArg(columns), restartArg(modifier), restartArg(state), restartArg(contentPadding), restartArg(verticalArrangement), restartArg(horizontalArrangement), restartArg(flingBehavior), restartArg(userScrollEnabled), restartArg(overscroll), restartArg(content), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
