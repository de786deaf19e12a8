package bookmarkbuttons

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the bookmark button (b_2.c) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class BookmarkButtonRestart(
    val onBookmark: Any?,
    val isBookmarked: Any?,
    val background: Any?,
    val palette: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.c(
            restartArg(onBookmark), restartArg(isBookmarked), restartArg(background), restartArg(palette), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
