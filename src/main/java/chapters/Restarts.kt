package chapters

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the chapter list (b_2.k) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class ChapterListRestart(
    val modifier: Any?,
    val chapters: Any?,
    val onChapterClick: Any?,
    val enabled: Any?,
    val onChapterMenuAction: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.k(
            restartArg(modifier), restartArg(chapters), restartArg(onChapterClick), restartArg(enabled), restartArg(onChapterMenuAction), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}

/** Restarts the chapter sheet (b_2.j) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class ChapterSheetRestart(
    val modifier: Any?,
    val onDismiss: Any?,
    val progress: Any?,
    val headerTitle: Any?,
    val headerSubtitle: Any?,
    val headerDetail: Any?,
    val chapters: Any?,
    val onChapterClick: Any?,
    val selectedChapterMenuItem: Any?,
    val onSelectedChapterMenuItem: Any?,
    val windowSize: Any?,
    val onChapterMenuAction: Any?,
    val changed: Int,
    val changed1: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.j(
            restartArg(modifier), restartArg(onDismiss), restartArg(progress), restartArg(headerTitle), restartArg(headerSubtitle), restartArg(headerDetail), restartArg(chapters), restartArg(onChapterClick), restartArg(selectedChapterMenuItem), restartArg(onSelectedChapterMenuItem), restartArg(windowSize), restartArg(onChapterMenuAction), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1), androidx.compose.runtime.b_2.I(changed1),
        )
        return Unit
    }
}

/** Restarts the highlight colour row (b_2.q) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class ColorRowRestart(
    val rowScope: Any?,
    val spacing: Any?,
    val showSave: Any?,
    val selectedColor: Any?,
    val dialogMode: Any?,
    val onColorSelected: Any?,
    val onSave: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.q(
            restartArg(rowScope), restartArg(spacing), restartArg(showSave), restartArg(selectedColor), restartArg(dialogMode), restartArg(onColorSelected), restartArg(onSave), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}

/** Restarts the current-chapter dot (b_2.x) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class IndicatorRestart(
    val size: Any?,
    val changed: Int,
    val color: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.x(
            restartArg(color), restartArg(size), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
