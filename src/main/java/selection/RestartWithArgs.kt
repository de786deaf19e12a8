package selection

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import app.chapters.Chapter
import arrange.InsetPadding
import lazylist.ListState
import navcontrol.NavHostHandle

/**
 * Restarts a composable group of b_2 with its three captured arguments: kind 5 the chapter list
 * (b_2.y), kind 11 the tabs navigation host (b_2.s). The changed bits get bit 0 set, as for every
 * restart.
 */
class RestartWithArgs(
    val changed: Int,
    val kind: Int,
    val a: Any?,
    val b: Any?,
    val c: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val flags = androidx.compose.runtime.b_2.I(changed or 1)
        when (kind) {
            5 -> b_2.y(a as List<Chapter>, b as Map<String, Boolean>, c as ListState, composer as Composer, flags)
            11 -> b_2.s(a as NavHostHandle, b as NavHostHandle, c as InsetPadding, composer as Composer, flags)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
