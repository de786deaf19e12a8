package readerui

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.chapters.AboutBookItem
import app.chapters.ChaptersItem
import app.compose.lambda.BookmarksItem
import app.compose.lambda.HighlightsItem
import app.compose.lambda.NotesItem
import app.locator.SimpleLocatorData
import app.notes.CreateMode
import app.notes.NoteItem
import app.reader7.ClickableLabel
import app.reader7.ReaderListLoader
import app.reader7.ReaderMenuContent
import app.reader7.ReaderUiState
import kotlinx.coroutines.launch
import layout.VerticalScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.bookmarkmenu.RemoveBookmark
import app.navigator.ReaderNavigator
import app.reader.state2.BookReaderState
import app.reader.state2.SearchCompleted
import androidx.compose.runtime.currentComposer
import app.reader6.HighlightItem
import app.json.publication.ContentLayout
import app.reader7.ActionHolder
import app.reader7.DelayedFlagUpdater
import app.reader7.LaunchOnScopeAction
import app.reader7.MouseClickHandler
import app.compose.lambda.StateCallbackAdapter
import readerui.ReaderUiUtils.Companion.PageNavigationZones
import app.reader7.ZoomLayout
import functions.ActionCallback
import com.evderio.reader.app.R
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import highlights.HighlightController
import theme.Dimens

/**
 * The reader page inside the screen's scaffold: the reading system's view, with the controls over
 * it while [showControls] holds true (close, bookmarks, search and settings on top, the book
 * position slider below), the bookmark list while [showBookmarks] holds true and the brightness
 * panel while the reader state shows the settings panel. An expanded window puts the bookmark list
 * beside the page, a compact one over its lower part.
 *
 * A tap on the page ends a text selection when one is going on, else shows or hides the controls.
 * The page view keeps every touch, so the taps are only watched; a touch that moves further than the
 * touch slop (a swipe) is no tap. The engine reports the page's clicks to [MouseClickHandler]: one at
 * an edge turns the page and leaves the controls as they are; with a screen reader on, [PageNavigationZones] put a previous and a next
 * page zone at the edges. The page sits in a [ZoomLayout], whose pinch shows the zoom notice
 * ([showZoomDialog], at most once in three seconds of [lastTapTime]) on a reflowable book that turns
 * pages; a book of fixed pages (a PDF) is zoomed by the engine's page itself.
 */
@Composable
fun ReaderLayout(
    innerPadding: PaddingValues,
    isExpanded: Boolean,
    uiState: BookReaderState,
    showControls: MutableState<Boolean>,
    dimens: Dimens,
    readingSystemView: TelnetroReadingSystemView,
    readerView: ReaderView,
    navigator: ReaderNavigator,
    actions: ReaderActions,
    settingsPanelState: SettingsPanelState,
    activeHighlight: MutableState<HighlightItem?>,
    @Suppress("UNUSED_PARAMETER") highlightController: HighlightController,
    @Suppress("UNUSED_PARAMETER") windowSizeClass: WindowSizeClass,
    isSelecting: MutableState<Boolean>,
    showBookmarks: MutableState<Boolean>,
    showZoomDialog: MutableState<Boolean>,
    lastTapTime: MutableState<Long>
) {
    val onTap = {
        when {
            isSelecting.value -> {
                readerView.clearContentSelection()
                isSelecting.value = false
                activeHighlight.value = null
            }
            else -> showControls.value = !showControls.value
        }
    }
    // The engine's clicks on the page: one at an edge turns the page (a tenth of the page's width, in the page's CSS
    // pixels), a link opens in the browser; while a selection is going on the click only ends it.
    val context = LocalContext.current
    DisposableEffect(readerView) {
        val clicks = MouseClickHandler({ isSelecting.value }, onTap, StateCallbackAdapter(mutableStateOf(context), 17)) { x, _ ->
            val width = (readingSystemView.width / readingSystemView.resources.displayMetrics.density).toInt()
            actions.onMouseClick(x, width * 0.1f, width)
        }
        readerView.addOnMouseEventListener(clicks)
        onDispose { readerView.removeOnMouseEventListener(clicks) }
    }
    // The page's wrapper, made once, calls the action of the latest state.
    val zoomAction = remember { ActionHolder() }
    zoomAction.action = ActionCallback(DelayedFlagUpdater(uiState.contentDocumentLayout != ContentLayout.REFLOWABLE, uiState, showZoomDialog, lastTapTime))
    Row(Modifier.fillMaxSize().padding(innerPadding)) {
        Box(Modifier.weight(1f).fillMaxHeight()) {
            AndroidView(
                factory = { context ->
                    val zoomLayout = ZoomLayout(context, zoomAction)
                    // The wrapper stays out of the accessibility tree; the reading view stays in it and fills the wrapper.
                    zoomLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    readingSystemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    zoomLayout.addView(readingSystemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    zoomLayout
                },
                modifier = Modifier.fillMaxSize().pointerInput(uiState.readerSettingsUi.readerDirection) {
                    awaitEachGesture {
                        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                        val up = waitForUpOrCancellation(PointerEventPass.Initial)
                        // A swipe that turns the page is no tap, nor one in an edge tenth, whose click turns the page (vertical reading turns none).
                        val edge = if (uiState.readerSettingsUi.readerDirection == settings.ReaderDirection.Vertical) 0f else size.width * 0.1f
                        if (up != null && (up.position - down.position).getDistance() <= viewConfiguration.touchSlop && up.position.x in edge..size.width - edge) onTap()
                    }
                }
            )
            // A screen reader can't aim at the page's edges: it gets a previous and a next page zone there.
            val screenReader = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
            PageNavigationZones(screenReader, isSelecting.value, uiState.readerSettingsUi.readerDirection,
                LaunchOnScopeAction(navigator, 0)::invoke, LaunchOnScopeAction(navigator, 1)::invoke)
            // A finished search with a result selected: its place among the results, previous/next and close.
            val search = uiState.searchState
            val found = search.searchStatus as? SearchCompleted
            if (found != null && search.currentSearchItem != null && uiState.readerMenuSelected == null) {
                app.reader.navigation.NavComposeUtils.SearchResultBar(
                    Modifier.align(Alignment.BottomCenter).padding(bottom = if (showControls.value) 64.dp else 0.dp),
                    found.results, search.currentSearchItem, actions.onNextSearchItem, actions.onPrevSearchItem,
                    actions.onClearSearch, { actions.onMenuClick(hc.h_2) }, currentComposer, 0
                )
            }
            if (showControls.value) {
                ReaderTopBar(Modifier.align(Alignment.TopCenter), dimens, actions, uiState, navigator)
                PositionSlider(Modifier.align(Alignment.BottomCenter), dimens, uiState, actions)
            }
            if (uiState.readerSettingsPanelVisibility) {
                BrightnessPanel(Modifier.align(Alignment.TopEnd), dimens, uiState, actions, settingsPanelState)
            }
            if (showBookmarks.value && !isExpanded) {
                BookmarkList(Modifier.align(Alignment.BottomCenter).fillMaxWidth().heightIn(max = 320.dp), dimens, uiState, actions, showBookmarks)
            }
        }
        if (showBookmarks.value && isExpanded) {
            BookmarkList(Modifier.width(320.dp).fillMaxHeight(), dimens, uiState, actions, showBookmarks)
        }
    }
}

@Composable
private fun ReaderTopBar(modifier: Modifier, dimens: Dimens, actions: ReaderActions, uiState: BookReaderState, navigator: ReaderNavigator) {
    Surface(modifier.fillMaxWidth(), tonalElevation = 2.dp) {
        Row(Modifier.padding(horizontal = dimens.paddingSmall), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = actions.onCloseReader) {
                Icon(Icons.Filled.Close, stringResource(R.string.reader_close_button_cd))
            }
            Box(Modifier.weight(1f))
            // The page's bookmark: a page with one removes it, another page gets one.
            val marked = uiState.activeBookmark?.takeIf { uiState.isBookmarkOnPage }
            val onBookmark = { if (marked != null) actions.onBookmarkMenuClick(RemoveBookmark, marked) else navigator.bookmarkPage(uiState.pageProgressInfo) }
            IconButton(onClick = onBookmark) {
                Icon(painterResource(if (marked != null) R.drawable.ic_bookmark_marked_24 else R.drawable.ic_bookmark_light_24),
                    stringResource(if (marked != null) R.string.talkback_remove_bookmark else R.string.talkback_add_bookmark))
            }
            IconButton(onClick = { actions.onMenuClick(hc.g_2) }) {
                Icon(Icons.Filled.Menu, stringResource(R.string.talkback_show_chapters))
            }
            IconButton(onClick = { actions.onMenuClick(hc.f_2) }) {
                Icon(Icons.Filled.List, stringResource(R.string.talkback_bookmarks_title))
            }
            IconButton(onClick = { actions.onSearchClick(); actions.onMenuClick(hc.h_2) }) {
                Icon(Icons.Filled.Search, stringResource(R.string.reader_search_open_cd))
            }
            IconButton(onClick = { actions.onMenuClick(hc.i_2) }) {
                Icon(Icons.Filled.Settings, stringResource(R.string.talkback_settings))
            }
            // The reader's menu (the first commit's ReaderMenuContent): an entry closes it and does its action. The
            // page's highlights and notes (ReaderListLoader) list under their entries, which are off when there are none.
            val menu = remember { mutableStateOf(false) }
            val page = remember { ReaderUiState() }
            val scope = rememberCoroutineScope()
            LaunchedEffect(menu.value, uiState.highlights, uiState.notes) {
                if (menu.value) ReaderListLoader(navigator, uiState, page).run { load(0); load(1) }
            }
            IconButton(onClick = { menu.value = true }) {
                Icon(Icons.Filled.MoreVert, stringResource(R.string.more_options))
            }
            DropdownMenu(menu.value, { menu.value = false }) {
                ReaderMenuContent(
                    { menu.value = false }, actions.onCloseReader,
                    { actions.onTocTab(ChaptersItem.INSTANCE); actions.onMenuClick(hc.g_2) },
                    { actions.onTocTab(AboutBookItem.INSTANCE); actions.onMenuClick(hc.g_2) },
                    marked != null, onBookmark,
                    { actions.onAnnotationTab(BookmarksItem.INSTANCE); actions.onMenuClick(hc.f_2) },
                    // A note on the page's text, as a selection's.
                    { scope.launch { navigator.locator?.let { navigator.fetchLocatorRect(it) }?.let { actions.onManageNote(CreateMode(it)) } } },
                    { page.noteMenuVisible.value = true }, (page.onResultA.value as List<*>).isNotEmpty(),
                    { actions.onAnnotationTab(NotesItem.INSTANCE); actions.onMenuClick(hc.f_2) },
                    // Highlights are added from a selection's menu.
                    false, {},
                    { page.highlightMenuVisible.value = true }, (page.onResultB.value as List<*>).isNotEmpty(),
                    { actions.onAnnotationTab(HighlightsItem.INSTANCE); actions.onMenuClick(hc.f_2) },
                    { actions.onSearchClick(); actions.onMenuClick(hc.h_2) }, { actions.onMenuClick(hc.i_2) }
                ).invoke(VerticalScope, currentComposer, 0)
            }
            @Suppress("UNCHECKED_CAST")
            PageAnnotations(page.highlightMenuVisible as MutableState<Any?>, page.onResultB.value as List<HighlightItem>, { it.text }, { it.locatorData }, actions.onGoToLocator)
            @Suppress("UNCHECKED_CAST")
            PageAnnotations(page.noteMenuVisible as MutableState<Any?>, page.onResultA.value as List<NoteItem>, { it.text }, { it.locatorData }, actions.onGoToLocator)
        }
    }
}

/** The page's highlights or notes, each by its text: a tap goes to it. */
@Composable
private fun <T> PageAnnotations(shown: MutableState<Any?>, items: List<T>, text: (T) -> String, at: (T) -> SimpleLocatorData, onGoTo: (SimpleLocatorData) -> Unit) {
    DropdownMenu(shown.value == true, { shown.value = false }) {
        items.forEach { item -> ClickableLabel(text(item), { shown.value = false; onGoTo(at(item)) }, true, null, currentComposer, 0, 12) }
    }
}

/** The book position slider; it shows once the reader knows the book's range (a positive rangeTo). */
@Composable
private fun PositionSlider(modifier: Modifier, dimens: Dimens, uiState: BookReaderState, actions: ReaderActions) {
    val slider = uiState.sliderState
    if (slider.rangeTo <= 0f) return
    Surface(modifier.fillMaxWidth(), tonalElevation = 2.dp) {
        Row(Modifier.padding(horizontal = dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
            Slider(
                value = slider.position.coerceIn(0f, slider.rangeTo),
                onValueChange = actions.onSliderPosition,
                valueRange = 0f..slider.rangeTo,
                modifier = Modifier.weight(1f)
            )
            Text(
                stringResource(R.string.reader_progress_percent, (slider.position / slider.rangeTo * 100).toInt()),
                Modifier.padding(start = dimens.paddingSmall),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/** The screen brightness of the reader; a negative brightness is the system's, shown at the slider's start. */
@Composable
private fun BrightnessPanel(modifier: Modifier, dimens: Dimens, uiState: BookReaderState, actions: ReaderActions, state: SettingsPanelState) {
    Surface(modifier.width(320.dp).padding(dimens.paddingSmall), shape = MaterialTheme.shapes.medium, tonalElevation = 4.dp) {
        Column(Modifier.verticalScroll(state.scrollState).padding(dimens.paddingMedium)) {
            val description = stringResource(R.string.settings_brightness_slider_cd)
            Text(description, style = MaterialTheme.typography.titleMedium)
            Slider(
                value = uiState.readerSettingsUi.brightness.coerceIn(0f, 1f),
                onValueChange = actions.onBrightnessChanged,
                modifier = Modifier.fillMaxWidth().semantics { contentDescription = description }
            )
        }
    }
}

/** The book's bookmarks in the reader state's order; a tap goes to one and closes the list. */
@Composable
private fun BookmarkList(modifier: Modifier, dimens: Dimens, uiState: BookReaderState, actions: ReaderActions, showBookmarks: MutableState<Boolean>) {
    Surface(modifier, tonalElevation = 4.dp) {
        LazyColumn(Modifier.background(MaterialTheme.colorScheme.surface)) {
            items(uiState.bookMarks) { bookmark ->
                Text(
                    bookmark.customPhrase?.ifEmpty { null } ?: bookmark.phrase,
                    Modifier.fillMaxWidth().clickable {
                        actions.onGoToLocator(bookmark.locatorData)
                        showBookmarks.value = false
                    }.padding(dimens.paddingMedium),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2
                )
            }
        }
    }
}
