/*
 * Shows a dropdown menu for one chapter row while the shared shown state holds true. Each of its
 * two items first clears that state and then hands its menu object and the chapter to
 * onMenuAction, so the menu closes before the action runs. A dismiss only clears the state.
 * ChapterRowMenu is the composable lambda a caller passes, and it runs this content in the
 * caller's composer.
 */
package chapters

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.chaptermenu.BookmarkChapter
import app.chaptermenu.MoveToChapter
import app.chapters.Chapter
import com.evderio.reader.app.R
import selection.restartArg

private val chapterRowMenuContent: @Composable (MutableState<Any?>, Chapter, (Any?, Any?) -> Unit) -> Unit = { shown, chapter, onMenuAction ->
    DropdownMenu(expanded = shown.value == true, onDismissRequest = { shown.value = false }) {
        // The pairs fix the item order: bookmark first, then go-to.
        listOf(R.string.chapter_bookmark to BookmarkChapter, R.string.chapter_goto to MoveToChapter).forEach { (label, menu) ->
            DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                shown.value = false
                onMenuAction(menu, chapter)
            })
        }
    }
}

/** The menu a long press on a chapter row opens while [shown]: bookmark the chapter's start, or go to it. */
class ChapterRowMenu(val shown: MutableState<Any?>, val chapter: Chapter, val onMenuAction: (Any?, Any?) -> Unit) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        restartArg<(MutableState<Any?>, Chapter, (Any?, Any?) -> Unit, Composer, Int) -> Unit>(chapterRowMenuContent).invoke(shown, chapter, onMenuAction, composer, 0)
    }
}
