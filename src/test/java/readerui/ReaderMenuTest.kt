package readerui

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.json.publication.ContentLayout
import app.reader.state2.PageProgressInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.database2.ProviderFactory
import app.chapters.AboutBookItem
import app.compose.lambda.ItemRef
import app.reader.state2.SearchCompleted
import app.search3.SearchItem
import app.chapters.engineStandIn
import app.locator.SimpleLocatorData
import app.reader.BookReaderViewModel
import app.reader3.ReaderPublicationCallback
import app.reading.LibraryFixture
import app.reading.Screen
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemData
import kotlinx.coroutines.flow.update
import navigation.NavigationTree
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.io.File

/**
 * Jobs 29-33 from the start: with the reader open on a downloaded store EPUB of two chapters, the reader's menu opens
 * its panels. The engine's page stays closed behind its licence, so the test stands in for it where it must: the
 * publication it opened (its table of contents, made from the EPUB's chapters) and the view the reader goes to.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderMenuTest {
    companion object {
        lateinit var app: LibraryFixture
        val chapters = listOf("Loomings", "The Carpet-Bag")

        @JvmStatic @BeforeClass
        fun start() {
            app = LibraryFixture("Moby Dick" to "Herman Melville")
            LibraryFixture.epub(File(app.dir, "b0.epub"), "urn:isbn:0", "Moby Dick", "Herman Melville", chapters)
        }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    /** A tap in the middle of the activity's window, as a finger would make it. */
    private fun tapPage(activity: android.app.Activity) {
        val view = activity.window.decorView
        val at = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        // A second tap within 300 ms would be a double tap (zoom).
        val end = System.currentTimeMillis() + 400
        app.await("the tap", 5) { Unit.takeIf { System.currentTimeMillis() > end } }
    }

    /** The node whose text holds [text] (a row's text may carry more than the title). */
    private fun row(screen: Screen, text: String) = screen.nodes().firstOrNull { n -> screen.texts(n).any { it.contains(text) } }

    /** The clickable row that shows [text] over [page]. */
    private fun bookmarkRow(screen: Screen, text: String, page: String) = screen.nodes().firstOrNull { n ->
        androidx.compose.ui.semantics.SemanticsActions.OnClick in n.config &&
            n.children.any { text in screen.texts(it) } && n.children.any { page in screen.texts(it) }
    }

    /** Taps the tab written [text] (not a button described so). */
    private fun tapTab(screen: Screen, text: String) {
        var n = app.await("the tab \"$text\"") { screen.nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } } as androidx.compose.ui.semantics.SemanticsNode?
        while (n != null && androidx.compose.ui.semantics.SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        app.await("a frame", 1) { true }
    }

    private fun tapRow(screen: Screen, text: String) {
        var n = app.await("\"$text\" on screen") { row(screen, text) } as androidx.compose.ui.semantics.SemanticsNode?
        while (n != null && androidx.compose.ui.semantics.SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        app.await("a frame", 1) { true }
    }

    @Test
    fun menuOpensContentsAnnotationsSearchAndSettings() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val screen = Screen(app)
        val activity = activity()
        signIn()
        screen.tap("List view")
        screen.tap("Moby Dick, Herman Melville")
        await("the book downloaded (shown: ${screen.allTexts()})", 60) {
            screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.StateDescription) == "Downloaded" }
        }
        screen.tap("Moby Dick, Herman Melville")
        val entry = await("reader shown") { readerEntry(activity) }
        val viewModel = ViewModelProvider(entry.viewModelStore, entry.defaultViewModelProviderFactory)[BookReaderViewModel::class.java]
        val navigator = await("navigator") { viewModel.navigator }

        // The engine's side: the view records where it is sent; the publication it opened gives the EPUB's chapters;
        // it shows the book, reflowable, at the first chapter's third page.
        val wentTo = ArrayList<Any?>()
        navigator.readerView = engineStandIn<ReaderView> { name, args -> if (name == "goTo") TelnetroResult.Success(Unit).also { wentTo += args[0] } else null }
        val items = chapters.mapIndexed { i, title ->
            WebClientReaderPublicationNavigationItemData(emptyList(), "c$i.xhtml", i + 1, true, SimpleLocatorData("c$i.xhtml", "/4"), null, title) }
        val toc = NavigationTree.fromNavigationData(WebClientReaderPublicationNavigationData(listOf(
            WebClientReaderPublicationNavigationData.Collection(items, 0, null, NavigationCollectionType.TOC))), 7)
        navigator.publication = engineStandIn<ReaderPublication> { name, _ -> if (name == "fetchPublicationNavigation") TelnetroResult.Success(toc) else null }
        viewModel.onPageProgressInfo(PageProgressInfo(chapterName = "Loomings", pageInBook = 3, currentPosition = SimpleLocatorData("c0.xhtml", "/6"), totalPagesInBook = 20, percentageInBook = 0.15f))
        viewModel.locatorController.state.update { it.copy(readerReadyToShow = true, contentDocumentLayout = ContentLayout.REFLOWABLE) }

        // The sheets' animations would keep the looper busy: frames come at their pace.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A tap on the page shows the controls; the contents button opens the chapters; one is gone to.
        for (i in 0 until 3) { tapPage(activity); if (screen.shows("Show chapters")) break }
        screen.tap("Show chapters")
        tapRow(screen, "The Carpet-Bag")
        assertEquals(listOf(SimpleLocatorData("c1.xhtml", "/4")), await("went to the chapter") { wentTo.takeIf { it.isNotEmpty() } })
        // The contents sheet's about tab opens.
        for (i in 0 until 3) { if (screen.shows("Show chapters")) break; tapPage(activity) }
        screen.tap("Show chapters")
        tapRow(screen, "About this ebook")
        assertEquals(AboutBookItem.INSTANCE, await("the about tab") { viewModel.uiState.value.selectedTocTab.takeIf { it == AboutBookItem.INSTANCE } })
        viewModel.dismissMenu()

        // The page's bookmark button bookmarks it where the engine shows the page; the annotations panel opens.
        for (i in 0 until 3) { if (screen.shows("Add bookmark")) break; tapPage(activity) }
        screen.tap("Add bookmark")
        assertEquals(listOf("Loomings" to 3), await("bookmarked") { viewModel.uiState.value.bookMarks.takeIf { it.isNotEmpty() } }.map { it.phrase to it.page })
        screen.tap("Bookmarks")
        screen.await("Highlights")
        screen.await("Notes")
        // The sheet opens on its notes tab (the annotations' first state); its bookmarks tab lists the stored bookmark
        // (its name over its page); its order changes; its menu deletes it.
        tapTab(screen, "Bookmarks")
        // Under Robolectric the open sheet's lazy list is not laid out again after the tab changes: the sheet is
        // reopened, on the tab chosen.
        viewModel.dismissMenu()
        for (i in 0 until 3) { if (screen.shows("Bookmarks")) break; tapPage(activity) }
        screen.tap("Bookmarks")
        val mark = try { await("the bookmark's row") { bookmarkRow(screen, "Loomings", "3") } }
            catch (e: AssertionError) { throw AssertionError("no bookmark row; tab ${viewModel.uiState.value.selectedAnnotationMenuTab}, shown: ${screen.allTexts()}", e) }
        screen.tap("Page number")
        screen.tap("Last modified")
        assertEquals(ItemRef.LAST_MODIFIED, await("sorted by date") { viewModel.uiState.value.selectedSortByBookmarks.takeIf { it == ItemRef.LAST_MODIFIED } })
        val dots = (bookmarkRow(screen, "Loomings", "3") ?: mark).children.first { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }
        dots.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        screen.tap("Delete")
        await("bookmark deleted") { viewModel.uiState.value.bookMarks.takeIf { it.isEmpty() } }
        await("its row gone") { Unit.takeIf { bookmarkRow(screen, "Loomings", "3") == null } }
        viewModel.dismissMenu()

        // Search: the field sends the query to the view model.
        for (i in 0 until 3) { if (screen.shows("Search")) break; tapPage(activity) }
        screen.tap("Search")
        screen.type("Search", "whale")
        assertEquals("whale", await("query") { viewModel.uiState.value.searchState.query.takeIf { it.isNotEmpty() } })
        // The engine's search answers (stood in) with three results; one picked in the sheet, the page shows its place
        // among them.
        val found = listOf(SearchItem("whale", "Call me Ishmael. The whale", SimpleLocatorData("c0.xhtml", "/10"), 1),
            SearchItem("whale", "A whale, a white whale.", SimpleLocatorData("c1.xhtml", "/2"), 2),
            SearchItem("whale", "A whale, a white whale.", SimpleLocatorData("c1.xhtml", "/8"), 2))
        wentTo.clear()
        viewModel.onSearchResult(SearchCompleted(found))
        tapRow(screen, "Call me Ishmael")
        viewModel.dismissMenu()
        screen.await("1 of 3")
        assertEquals(listOf(found[0].locatorData), wentTo)
        // Next and previous move the page and the bar's count; close ends the search.
        screen.tap("Next result")
        screen.await("2 of 3")
        screen.tap("Previous result")
        screen.await("1 of 3")
        assertEquals(listOf(found[0], found[1], found[0]).map { it.locatorData }, wentTo)
        screen.tap("Close search")
        await("search closed") { Unit.takeIf { viewModel.uiState.value.searchState.currentSearchItem == null } }

        // Settings: the reader settings sheet. Bold on shows its reset; the reset turns bold off again and keeps the
        // brightness the slider set (brightness has its own store); bold on again is the setting kept.
        for (i in 0 until 3) { if (screen.shows("Settings")) break; tapPage(activity) }
        screen.tap("Settings")
        screen.await("Brightness")
        assertFalse(screen.shows("Reset settings"))
        val brightness = brightnessSlider(screen)
        brightness.config[androidx.compose.ui.semantics.SemanticsActions.SetProgress].action!!.invoke(0.25f)
        await("the slider at 0.25") { Unit.takeIf { brightnessSlider(screen).config[SemanticsProperties.ProgressBarRangeInfo].current == 0.25f } }
        assertEquals(0.25f, activity.window.attributes.screenBrightness)
        screen.tap("Bold text, off")
        screen.await("Bold text, on")
        screen.tap("Reset settings")
        screen.await("Bold text, off")
        await("reset hidden") { Unit.takeUnless { screen.shows("Reset settings") } }
        assertEquals(0.25f, brightnessSlider(screen).config[SemanticsProperties.ProgressBarRangeInfo].current)
        assertEquals(0.25f, activity.window.attributes.screenBrightness)
        screen.tap("Bold text, off")
        screen.await("Bold text, on")
        screen.tap("Close")
        await("settings closed") { Unit.takeUnless { screen.shows("Bold text, on") } }

        // The reader tutorial follows the first book shown, once: when the engine has loaded the book (its answer
        // stood in: the reflowable publication handed to the reader, whose view goes to the book's place), its steps
        // show and end with "Got it".
        engineShows(viewModel)
        screen.tap("Next")
        screen.tap("Next")
        screen.tap("Got it")
        await("the tutorial closed") { Unit.takeUnless { screen.shows("Got it") } }
        // The reader closes (Back); the book opened again from the library: the engine shows it, and there is no
        // tutorial; the settings sheet shows the setting kept, and the screen the brightness kept.
        activity.onBackPressedDispatcher.onBackPressed()
        await("the reader gone") { Unit.takeUnless { "Close reader" in screen.allTexts() } }
        screen.tap("Moby Dick, Herman Melville")
        val reopenedEntry = await("the reader open again") { readerEntry(activity)?.takeIf { it !== entry } }
        assertEquals(0.25f, await("the brightness kept") { activity.window.attributes.screenBrightness.takeIf { it == 0.25f } })
        val reopened = await("the reopened reader's view model") { runCatching {
            ViewModelProvider(reopenedEntry.viewModelStore, reopenedEntry.defaultViewModelProviderFactory)[BookReaderViewModel::class.java] }.getOrNull() }
        // The library goes once the reader has come in.
        await("the library gone") { Unit.takeUnless { "All e-books" in screen.allTexts() } }
        engineShows(reopened)
        val later = System.currentTimeMillis() + 2000
        await("two seconds", 5) { Unit.takeIf { System.currentTimeMillis() > later } }
        assertFalse(screen.shows("Next"))
        for (i in 0 until 3) { if (screen.shows("Settings")) break; tapPage(activity) }
        screen.tap("Settings")
        screen.await("Bold text, on")
        assertEquals(0.25f, brightnessSlider(screen).config[SemanticsProperties.ProgressBarRangeInfo].current)
        screen.tap("Close")
        Unit
    }

    /** The settings sheet's brightness slider. */
    private fun brightnessSlider(screen: Screen) = app.await("the brightness slider") { screen.nodes().firstOrNull {
        androidx.compose.ui.semantics.SemanticsActions.SetProgress in it.config && "Brightness" in screen.texts(it) } }

    /**
     * The engine's answer to [viewModel]'s load of the book, stood in: the reflowable publication goes to the reader's
     * callback, and the reader's view goes to the book's place at once.
     */
    private fun engineShows(viewModel: BookReaderViewModel) {
        val flow = viewModel.locatorController
        val navigator = app.await("the reader's navigator") { viewModel.navigator }
        val book = app.await("the book opened") { (flow.state.value.fileStateStatus as? app.reader.state2.Opened)?.readerBook }
        navigator.readerView = engineStandIn<ReaderView> { name, args ->
            if (name == "goTo" || name == "goToStart") args.filterIsInstance<Function0<*>>().firstOrNull()?.invoke() ?: TelnetroResult.Success(Unit) else null }
        val source = engineStandIn<com.telnetro.readingsystem.base.Publication> { name, _ -> if (name == "getDefaultLayout") ContentLayout.REFLOWABLE else null }
        val publication = engineStandIn<ReaderPublication> { name, _ -> when (name) { "getSourcePublication" -> source; "getSpine" -> emptyList<Any>(); else -> null } }
        ReaderPublicationCallback(flow, navigator, book).invoke(publication)
        app.await("the book shown") { Unit.takeIf { flow.state.value.readerReadyToShow && flow.state.value.contentDocumentLayout == ContentLayout.REFLOWABLE } }
    }
}
