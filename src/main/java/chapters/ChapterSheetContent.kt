/*
 * Lays out the reader's chapter sheet from the values a ChapterSheetContent captures. Its invoke
 * ignores the column scope and the caller's bits and runs ChapterSheetBody through the
 * chapterSheetBody lambda, with this object as the only argument. The body caps the sheet's height
 * and shows a header and a tab row built from menuList. Under the tabs it shows either the chapter
 * list or BookDetails, depending on the selected tab. The expanded flag is read from flagState, so
 * the height cap follows the sheet's state.
 */
package chapters

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.media3.session.legacy.b_2
import app.chapters.Chapter
import app.chapters.SelectableItem
import app.reader6.BookInfo
import app.ui.common.ContentInfoPanel
import app.ui.theme.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selection.restartArg

/**
 * The content of the reader's chapter sheet (b_2.j): the book's cover, title and author, the tabs of
 * [menuList], and under them the chapter list (b_2.k, or the empty state b_2.r) or the details of
 * the book. A chapter click goes to [onChapterClick] and then hides the sheet; a chapter's menu goes to
 * [onChapterMenuAction].
 */
class ChapterSheetContent(
    val sheetMetrics: WindowInsets,
    val density: Density,
    val screenHeight: Float,
    val flagState: MutableState<Any?>,
    val selectedChapterMenuItem: SelectableItem,
    val coroutineScope: CoroutineScope,
    val onSheetDismiss: (Any?) -> Unit,
    val largeWindow: Boolean,
    val headerTitle: String?,
    val headerSubtitle: String?,
    val headerDetail: String?,
    val windowSize: WindowSizeClass?,
    val spacing: Dimensions,
    val context: Context,
    val base: Modifier,
    val listState: LazyListState,
    val menuList: List<*>,
    val onSelectedChapterMenuItem: (Any?) -> Unit,
    val progress: BookInfo?,
    val chapters: List<Chapter>,
    val onChapterClick: (Any?) -> Unit,
    val derivedState: State<Any?>,
    val onChapterMenuAction: ((Any?, Any?) -> Unit)?,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        restartArg<(ChapterSheetContent, Composer, Int) -> Unit>(chapterSheetBody).invoke(this, composer, 0)
    }
}

private val chapterSheetBody: @Composable (ChapterSheetContent) -> Unit = { ChapterSheetBody(it) }

@Suppress("UNCHECKED_CAST")
@Composable
private fun ChapterSheetBody(content: ChapterSheetContent) {
    // The top inset comes from the window insets in pixels and is converted to dp with the
    // captured density, so it can be subtracted from the dp screen height.
    val topInset = with(content.density) { content.sheetMetrics.getTop(this).toDp() }
    // Until the sheet is fully expanded its content keeps to nine tenths of the screen.
    val expanded = content.flagState.value == true
    // Example: a screen height of 800 and a top inset of 24 give 776 dp when expanded and 698.4 dp
    // otherwise.
    val maxHeight = (content.screenHeight.dp - topInset) * (if (expanded) 1f else 0.9f)
    // Large windows get the wider semi-large side padding, which both the header column and the
    // details list use.
    val sidePadding = (if (content.largeWindow) content.spacing.spaceSemiLarge else content.spacing.spaceMedium).dp
    // Remembered on the three values it uses, so the list receives the same lambda until one of
    // them changes.
    val onChapterClick: (Any?) -> Unit = remember(content.onChapterClick, content.onSheetDismiss, content.coroutineScope) {
        { chapter ->
            content.onChapterClick(chapter)
            // The dismiss is launched in the captured scope after onChapterClick has returned, so
            // the click handler never waits for the sheet to hide.
            content.coroutineScope.launch { (content.onSheetDismiss as suspend () -> Unit).invoke() }
        }
    }
    // derivedState must hold a WindowInsets, or this cast throws when the column is built.
    Column(
        content.base.fillMaxWidth().heightIn(max = maxHeight).windowInsetsPadding(content.derivedState.value as WindowInsets),
    ) {
        // With a window size class, the shared ContentInfoPanel draws the header, with a null
        // title or subtitle passed as an empty string. Otherwise a plain column shows the title
        // and subtitle each only when it is not blank, with the title marked as a heading.
        if (content.windowSize != null) {
            ContentInfoPanel(content.headerDetail, content.headerSubtitle.orEmpty(), content.headerTitle.orEmpty(), {}, 0f, content.windowSize)
        } else {
            Column(Modifier.padding(horizontal = sidePadding, vertical = content.spacing.spaceSmall.dp)) {
                if (!content.headerTitle.isNullOrBlank()) {
                    Text(content.headerTitle, Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
                }
                if (!content.headerSubtitle.isNullOrBlank()) {
                    Text(content.headerSubtitle, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        // A selected item missing from menuList gives indexOf -1, which becomes 0, so the first
        // tab is highlighted.
        val selectedIndex = content.menuList.indexOf(content.selectedChapterMenuItem).coerceAtLeast(0)
        TabRow(selectedTabIndex = selectedIndex) {
            content.menuList.forEach { item ->
                Tab(
                    selected = item == content.selectedChapterMenuItem,
                    onClick = { content.onSelectedChapterMenuItem(item) },
                    text = { Text((item as SelectableItem).title) },
                )
            }
        }
        // Any tab other than the chapter list tab shows the book details.
        if (content.selectedChapterMenuItem is ContentsMenuItem) {
            if (content.chapters.isEmpty()) {
                b_2.r(null, currentComposer, 0)
            } else {
                b_2.k(null, content.chapters, onChapterClick, true, content.onChapterMenuAction, currentComposer, 0)
            }
        } else {
            BookDetails(content.progress, content.listState, sidePadding, content.spacing)
        }
    }
}

/** The about tab: each detail of the book that is given, one a line, the description last. */
@Composable
private fun BookDetails(info: BookInfo?, listState: LazyListState, sidePadding: androidx.compose.ui.unit.Dp, spacing: Dimensions) {
    // Nulls are dropped and blank values filtered out, so a book with only an author and a
    // description shows two lines. A null book info gives an empty list.
    val lines = if (info == null) {
        emptyList()
    } else {
        listOfNotNull(
            info.author, info.publisher, info.editor, info.imprint, info.published, info.language, info.isbn, info.description,
        ).filter { it.isNotBlank() }
    }
    LazyColumn(Modifier.fillMaxWidth(), state = listState) {
        items(lines) { line ->
            Text(line, Modifier.padding(horizontal = sidePadding, vertical = spacing.spaceExtraSmall.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
