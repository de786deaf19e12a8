/*
 * Renders the chapters sheet: a header with a close action, then either a no-chapters message or
 * the chapter list drawn by b_2.k. Unlike the annotation sheet, it has no divider under the
 * header. Selection goes through a ChapterSelectCallback that holds both onClose and
 * onChapterSelected.
 */
package app.reader7

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.session.legacy.b_2
import com.evderio.reader.app.R
import app.ui.theme.Dimensions

@Composable
fun ColumnScope.ChaptersSheetContent(
    config: Dimensions,
    sheetState: WindowInsets,
    onClose: () -> Unit,
    chapters: List<*>,
    onChapterSelected: Function1<*, Unit>,
) {
    // Bottom padding from config, plus only the bottom part of sheetState's insets, sits below the
    // content.
    Column(
        modifier =
            c_2.b(Modifier, 1f)
                .padding(bottom = config.spaceSemiLarge.dp)
                .windowInsetsPadding(sheetState.only(WindowInsetsSides.Bottom)),
    ) {
        val stringOne =
            b_2.c0(R.string.talkback_chapters_title, currentComposer)
        SheetHeader(stringOne, onClose)
        if (chapters.isEmpty()) {
            val stringTwo =
                b_2.c0(R.string.talkback_no_chapters, currentComposer)
            val bodyLargeStyle = MaterialTheme.typography.bodyLarge
            Text(
                text = stringTwo,
                modifier = Modifier.padding(config.spaceSemiLarge.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = bodyLargeStyle,
            )
        } else {
            // The callback is remembered, so the same instance is kept across recompositions until
            // onClose or onChapterSelected changes.
            val onSelect =
                remember(onClose, onChapterSelected) {
                    ChapterSelectCallback(onClose, onChapterSelected, 0)
                }
            // The cast checks nothing about the elements. Callers must pass Chapter items, or
            // reading an element as a Chapter throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val chapterList = chapters as List<app.chapters.Chapter>
            b_2.k(null, chapterList, onSelect, false, null, currentComposer, 3072)
        }
    }
}
