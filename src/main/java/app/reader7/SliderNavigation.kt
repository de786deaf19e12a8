package app.reader7

import android.graphics.Bitmap
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisiblePage

import app.bookmark2.BookmarkItem
import app.chapters.Chapter
import app.notes.NoteItem
import app.reader6.HighlightItem
import app.reader6.SelectedText
import app.reader.state2.PageProgressInfo as SliderData
import publication.resource.ResourceFetcher

import app.document.Rect2 as r_2
import app.locator.b_2
import app.flow2.positionChangedRemotely

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

import paging.PageLocator

/**
 * Maps reader positions to slider progress and navigates the reader view
 * to positions chosen on the slider.
 */
class SliderNavigation(
    internal var readerView: ReaderView,
    private val pageSelectListener: (bitmap: Bitmap, progress: Float, locator: b_2?) -> Unit,
    private val onSeekListener: (progress: Float) -> Unit,
    private val errorHandler: (error: String?) -> Unit,
    private val onProgressListener: (progress: Float?) -> Unit,
    internal val onDragListener: (SliderData?) -> Unit,
    internal val onNavigationResult: (onPage: Boolean, bookmark: BookmarkItem?) -> Unit,
    private val onLocatorChanged: (BookmarkItem) -> Unit,
    @JvmField internal var scope: CoroutineScope,
    private val onChaptersGenerated: (List<Chapter>) -> Unit = {},
    private val onPositionChanged: (locator: b_2, progress: Float?) -> Unit = { _, _ -> },
) {

    private var progressTracker: ResourceFetcher?

    internal var timeline: ContentPositionTimeline?
    internal var publication: ReaderPublication?
    internal var locator: b_2?
    internal var visiblePages: List<VisiblePage>?
    private var progress: Float
    private var pageTimelineMapper: PageTimelineMapper?
    /** Numbers the book's pages, once its timeline is mapped to pages; null before (and for a book whose navigation can't be fetched). */
    internal var pageLocator: PageLocator? = null
    private var navigationJob: Job? = null
    internal var timerJob: Job? = null
    internal var seekJob: Job? = null
    /** Each page shown becomes the page progress: its chapter (the last one begun on the timeline), canonical position, content location and progress, and its page in the book and the book's pages as [pageLocator] numbers them (0 without it). */
    internal var sliderListener: SliderLocationListener? = SliderLocationListener { info ->
        val progress = calculateProgress(info)
        val chapter = progress?.let { items.lastOrNull { chapter -> chapter.locator?.locator?.let { at -> calculateProgress(at) }?.let { start -> start <= progress } == true } }
        onDragListener(SliderData(chapter?.title ?: "", pageInBook = pageLocator?.pageOf(info) ?: 0, contentLocation = locationInfo, currentPosition = info,
            totalPagesInBook = pageLocator?.pageCount ?: 0, percentageInBook = progress ?: 0f))
    }
    internal var locationInfo: ContentLocation? = null
    internal var localPos: List<b_2>? = null
    internal fun getLocationIdentifiers(info: b_2): ContentLocation? = publication?.getContentLocation(info)
    internal var bookmarkLocations: List<BookmarkItem> = listOf()
    internal var items: List<Chapter> = listOf()

    /**
     * Marked volatile so that a write from one thread is seen by readers on another.
     */
    @Volatile
    internal var state: SliderNavigationState = SliderNavigationState.IDLE

    internal val positionListener: SliderNavigationListener = SliderNavigationListener(this)


    /**
     * Everything starts unset. Until timeline and publication are assigned, progress lookups
     * return null and the visibility filters return empty lists.
     */
    init {
        timeline = null
        publication = null
        locator = null
        visiblePages = null
        progress = 0f
        progressTracker = null
        pageTimelineMapper = null
    }

    fun findBookmarkOnPage(locator: b_2?) {
        val locatorResource = locator?.let { publication?.getContentLocation(it) }
        // A null locator, or one the publication cannot resolve, reports no bookmark on the page
        // at once, without launching a job.
        if (locatorResource == null) {
            onNavigationResult(false, null)
            return
        }
        // Any earlier lookup is cancelled first, so the newest position supersedes it.
        navigationJob?.cancel()
        navigationJob = scope.launch {
            BookmarkOnPageTask(this@SliderNavigation, locatorResource).findMatchingItem()
        }
    }

    /**
     * Loads the table of contents as chapter entries with their slider progress.
     */
    @JvmName("loadTableOfContents") internal suspend fun loadTableOfContents(): List<Chapter> {
        val tocItems = publication?.fetchPublicationNavigation()?.getOrNull()
            ?.navigationCollections
            ?.filter { it.type == NavigationCollectionType.TOC }
            ?.flatMap { it.children }
        val chapters = getNavItems(0f, tocItems ?: emptyList())
        // A lone entry without children gives an EPUB no useful chapter marks
        val singleLeaf = chapters.singleOrNull()?.takeIf { it.listSybChapters.isEmpty() }
        if (publication is EpubReaderPublication && singleLeaf != null) {
            return emptyList()
        }
        return chapters
    }

    @JvmName("goTo") internal suspend fun goTo(locator: b_2) {
        Log.d("SliderNavigation", "goTo: start navigation")
        try {
            val result = readerView.goTo(locator)
            when (result) {
                is TelnetroResult.Success -> Log.d("SliderNavigation", "goTo: SUCCESS")
                is TelnetroResult.Error -> {
                    val error = result.exception
                    val errorType = error.errorType
                    val errorMessage = error.message ?: ""
                    // "ABORTED", or an "undefined" error whose message mentions cancel, means a
                    // newer navigation replaced this one. It is only logged, never passed to
                    // errorHandler.
                    val isCancelledOperation = errorType == "ABORTED" || 
                        (errorType == "undefined" && errorMessage.contains("cancel", ignoreCase = true))
                    if (isCancelledOperation) {
                        Log.d("SliderNavigation", "goTo: navigation superseded ($errorType: $errorMessage)")
                    } else {
                        Log.e("SliderNavigation", "goTo: ERROR - $errorType: $errorMessage")
                        reportError(result)
                    }
                }
            }
        } catch (e: CancellationException) {
            Log.d("SliderNavigation", "goTo: coroutine cancelled during navigation")
            // Rethrown so that cancelling the coroutine still stops the caller instead of being
            // swallowed here.
            throw e
        }
    }

    fun reportError(e: TelnetroResult.Error) {
        errorHandler("Error type:${e.exception.errorType}, error message: ${e.exception.message}")
    }

    /**
     * The book's timeline, once built: progress is measured on it, and the slider shows (0 to 100, as calculateProgress gives).
     * Its pages are mapped (an existing mapping's pages kept), and the page shown gets its page.
     */
    internal fun onTimelineLoaded(timeline: ContentPositionTimeline) {
        this.timeline = timeline
        onSeekListener(100f)
        val publication = publication ?: return
        scope.launch {
            pageTimelineMapper = pageTimelineMapper?.let { PageTimelineMapper(timeline, it.entries) } ?: PageTimelineMapper.create(publication, timeline, 300)
            pageTimelineMapper?.let { pageLocator = PageLocator(it, timeline, publication) }
            locator?.let { sliderListener?.onLocationChanged(readerView.getCanonicalLocator(it)) }
        }
    }

    /** The view shows [locator] (its visible range): the slider follows its progress, and the reader keeps the position. */
    internal suspend fun onPositionShown(locator: b_2) {
        val progress = calculateProgress(locator)
        onProgressListener(progress)
        onPositionChanged(locator, progress)
    }

    /**
     * Reader position changed outside the slider.
     */
    fun onRemotePositionChanged(simpleLocatorData: b_2) {
        Log.d("SliderNavigation", "positionChangedRemotely: received locator=$simpleLocatorData")
        scope.launch {
            // The page goes there first, unless it already shows it (checked against the old locator).
            positionChangedRemotely(simpleLocatorData)
            // The locator is stored inside the coroutine, so filterVisibleItems and
            // filterVisibleBlocks see the new position only after this runs.
            locator = simpleLocatorData
            onProgressListener(calculateProgress(simpleLocatorData))
        }
    }

    /** Bookmarks the page on show, where [info] places it, under its chapter's name; the bookmark store keeps it. */
    fun bookmarkPage(info: SliderData) {
        val at = info.currentPosition ?: locator ?: return
        onLocatorChanged(BookmarkItem(0, info.pageInBook, info.chapterName, info.percentageInBook, null, java.time.Instant.now(), at, java.util.UUID.randomUUID().toString()))
    }

    /** Drops the reader's text selection, once the reader screen has taken it over. */
    fun clearSelection() = readerView.clearContentSelection()

    @Composable
    fun DrawBookmarks(bookMarks: List<Any?>, isVisible: Boolean) {
        // Keyed on both bookmarks and visibility, so the table of contents and the shown page's
        // bookmark are looked up again whenever either changes. Nothing is loaded while hidden.
        LaunchedEffect(bookMarks, isVisible) {
            // The bookmarks are kept for the on-page lookup that findBookmarkOnPage runs.
            bookmarkLocations = bookMarks.filterIsInstance<BookmarkItem>()
            if (isVisible) {
                items = loadTableOfContents().also(onChaptersGenerated)
                // The shown page is looked up again in the new bookmarks, so its bookmark button follows at once.
                findBookmarkOnPage(locator)
            }
        }
    }

    /**
     * Builds chapter entries with their slider progress, recursing into children.
     * Entries without a position inherit [passedProgress].
     */
    suspend fun getNavItems(
        passedProgress: Float,
        items: List<ReaderPublicationNavigationItem>,
    ): List<Chapter> {
        val mappedItems = ArrayList<Chapter>(
            items.size
        )


        for (item in items) {
            val progress = item.locator?.let {
                // An entry whose locator has no timeline position falls back to the parent's
                // progress, just like an entry with no locator.
                calculateProgress(it) ?: passedProgress
            } ?: passedProgress
            val children =
                getNavItems(progress, item.children)
            mappedItems.add(
                Chapter(
                    title = item.textContent,
                    percentageInBook = progress,
                    isSelected = false,
                    listSybChapters = children,
                    locator = item
                )
            )
        }
        return mappedItems
    }

    suspend fun filterVisibleItems(
        items: List<HighlightItem>
    ): List<HighlightItem> {
        val visible = ArrayList<HighlightItem>()
        // With no current locator or publication, nothing counts as visible and the result is
        // empty.
        val anchor = locator ?: return emptyList()
        val pubDetails = publication ?: return emptyList()
        val activePage = pubDetails.getContentLocation(anchor) ?: return emptyList()

        for (item in items) {
            // A failed intersection check counts as not visible.
            val isVisible = activePage.intersects(item.locatorData).getOrNull() ?: false
            if (isVisible) visible.add(item)
        }
        return visible
    }

    suspend fun filterVisibleBlocks(
        blocks: List<NoteItem>
    ): List<NoteItem> {
        val visible = ArrayList<NoteItem>()
        val anchor = locator ?: return emptyList()
        val pubDetails = publication ?: return emptyList()
        val activePage = pubDetails.getContentLocation(anchor) ?: return emptyList()

        for (block in blocks) {
            val isVisible = activePage.intersects(block.locatorData).getOrNull() ?: false
            if (isVisible) visible.add(block)
        }
        return visible
    }

    suspend fun fetchLocatorRect(locator: b_2): SelectedText? {
        val pubDetails = publication ?: return null
        val matchedScroll = pubDetails.getContentLocation(locator)
        val contentBlocks = matchedScroll.fetchContentBlockTargets(ContentBlockTargetFetchMode.INTERSECTING).getOrNull()
        if (contentBlocks.isNullOrEmpty()) return null

        // The first block with non-blank text is preferred. If every block is blank, the last
        // intersecting block is used.
        val contentBlock = (contentBlocks.find { it.contentBlock?.textContent?.isNotBlank() == true }
            ?: contentBlocks.last()).contentBlock ?: return null
        val contentTextr = contentBlock.textContent
        // Offset 0 gives the locator at the start of the chosen block, and its progress is
        // computed from there.
        val offsetLocator = contentBlock.fetchLocator(0, null).getOrNull() ?: return null
        val contentIndex = calculateProgress(offsetLocator) ?: return null
        val offsets = fetchVisibleRects(offsetLocator)
        // When no visible page can give rects for the locator, a zero rect is returned instead of
        // null.
        val intrinsics = offsets?.boundingClientRect ?: r_2(0.0, 0.0, 0.0, 0.0)
        return SelectedText(
            rect = intrinsics,
            selectedText = contentTextr,
            locatorData = offsetLocator,
            percentageInBook = contentIndex
        )
    }

    @JvmName("calculateProgress") internal suspend fun calculateProgress(matchedLocator: b_2): Float? {
        val tracker = timeline ?: return null
        val junctionBoard = tracker.fetchTimelinePosition(matchedLocator).getOrNull() ?: return null
        val tileTotal = tracker.length
        // Progress is a percentage of the timeline length. For example, position 50 on a timeline
        // of length 200 gives 25.0. A zero length yields null rather than dividing by zero.
        return if (tileTotal != 0) (junctionBoard.toFloat() / tileTotal * 100f) else null
    }

    @JvmName("fetchVisibleRects") internal suspend fun fetchVisibleRects(
        locator: b_2
    ): VisibleContentRectsResultData? {
        val currentPages = visiblePages ?: return null
        for (page in currentPages) {
            val result = page.fetchRectsForVisibleContent(locator)
            val rects = result.getOrNull()
            // The first visible page that returns rects wins; later pages are not queried.
            if (rects != null) return rects
        }
        return null
    }

}
