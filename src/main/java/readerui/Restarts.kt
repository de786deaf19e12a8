package readerui

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts a chapter row (b_2.i) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class ChapterRowRestart(
    val chapter: Any?,
    val expanded: Any?,
    val isCurrent: Any?,
    val modifier: Any?,
    val onClick: Any?,
    val onClickDropDown: Any?,
    val depth: Any?,
    val onMenuAction: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.i(
            restartArg(chapter), restartArg(expanded), restartArg(isCurrent), restartArg(modifier), restartArg(onClick), restartArg(onClickDropDown), restartArg(depth), restartArg(onMenuAction), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
