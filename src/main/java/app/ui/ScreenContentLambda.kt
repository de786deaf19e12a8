/*
 * Returns a new LoadPdfContinuation built from all four arguments when kind is 0; for any other
 * kind it emits TutorialScreen with the composer taken from p3, ignores p1, p2 and p4, and returns
 * Unit.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composer
import app.ui3.TutorialScreen
import display.ScreenDensity
import kotlin.coroutines.CoroutineContext

/** Four-argument callback whose result is selected by [kind]. */
class ScreenContentLambda(
    val kind: Int
): Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? = when (kind) {
        0 -> LoadPdfContinuation(p1 as CoroutineContext, p2 as Context, p3 as OwnerScope, p4 as ScreenDensity)
        else -> {
            TutorialScreen(null, p3 as Composer, 0)
            Unit
        }
    }
}
