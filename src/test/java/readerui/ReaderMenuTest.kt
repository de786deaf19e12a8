package readerui

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.json.publication.ContentLayout
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.lifecycle.ViewModelProvider
import app.chapters.AboutBookItem
import app.compose.lambda.ItemRef
import app.reader.state2.SearchCompleted
import app.chapters.engineStandIn
import app.chapters.timelineStandIn
import app.chapters.tocStandIn
import app.compose.lambda.GreenHighlightColor
import app.notes.PrepareNote
import app.reader6.HighlightItem
import app.locator.SimpleLocatorData
import app.reader.BookReaderViewModel
import app.reader3.ReaderPublicationCallback
import app.reading.LibraryFixture
import app.reading.Screen
import app.account3.SyncSignIn
import app.progress.CouchBaseFileState
import app.progress.ProgressSyncRepository
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import kotlinx.coroutines.flow.update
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
 * Jobs 29-33 (and job 22's position from another device, and the contents' chapter menu) from the start: with the reader open on a downloaded store EPUB of two chapters, the reader's menu opens
 * its panels. The engine's page stays closed behind its licence, so the test stands in for it where it must: the
 * publication it opened (its table of contents, made from the EPUB's chapters) and the view the reader goes to.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderMenuTest {
    companion object {
        lateinit var app: LibraryFixture
        val chapters = listOf("Loomings", "The Carpet-Bag")
        /** The page the view shows first: the first chapter's third. */
        val shown = SimpleLocatorData("c0.xhtml", "/6")
        /**
         * Where the book's timeline (stood in, 6000 words) places the chapters, the page shown and the search's matches.
         * The reader's page mapping cuts each chapter into pages of 300 words: 20 pages, words 700 and 800 on the third,
         * the second chapter from the ninth, words 3000 and 3300 on the eleventh and twelfth.
         */
        val places = mapOf(SimpleLocatorData("c0.xhtml", "/4") to 0, SimpleLocatorData("c1.xhtml", "/4") to 2400, shown to 700,
            SimpleLocatorData("c0.xhtml", "/10") to 800, SimpleLocatorData("c1.xhtml", "/2") to 3000, SimpleLocatorData("c1.xhtml", "/8") to 3300)

        @JvmStatic @BeforeClass
        fun start() {
            app = LibraryFixture("Moby Dick" to "Herman Melville")
            LibraryFixture.epub(File(app.dir, "b0.epub"), "urn:isbn:0", "Moby Dick", "Herman Melville", chapters, "Harper")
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
        // The controls show or hide before the next look.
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

    private fun tapRow(screen: Screen, text: String, press: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>> =
        androidx.compose.ui.semantics.SemanticsActions.OnClick) {
        var n = app.await("\"$text\" on screen") { row(screen, text) } as androidx.compose.ui.semantics.SemanticsNode?
        while (n != null && press !in n.config) n = n.parent
        n!!.config[press].action!!.invoke()
        app.await("a frame", 1) { true }
    }

    @Test
    fun menuOpensContentsAnnotationsSearchAndSettings() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val screen = Screen(app)
        val activity = activity()
        // Signed in with the gateway sessions: the sync runs.
        val gateway = SyncSignIn(null)
        online()
        signIn()
        kotlinx.coroutines.runBlocking { accountService.updateSessionData() }
        screen.tap("List view")
        screen.tap("Moby Dick, Herman Melville")
        await("the book downloaded (shown: ${screen.allTexts()})", 60) {
            screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.StateDescription) == "Downloaded" }
        }
        screen.tap("Moby Dick, Herman Melville")
        val entry = await("reader shown") { readerEntry(activity) }
        val viewModel = ViewModelProvider(entry.viewModelStore, entry.defaultViewModelProviderFactory)[BookReaderViewModel::class.java]
        val navigator = await("navigator") { viewModel.navigator }

        // The engine's side: the view records where it is sent; the publication it opened gives the EPUB's chapters, and
        // the book's timeline comes; the view shows the first chapter's third page, reflowable.
        val wentTo = ArrayList<Any?>()
        navigator.readerView = engineStandIn<ReaderView> { name, args -> if (name == "goTo") TelnetroResult.Success(Unit).also { wentTo += args[0] } else null }
        val toc = tocStandIn(chapters)
        navigator.publication = engineStandIn<ReaderPublication> { name, _ -> if (name == "fetchPublicationNavigation") TelnetroResult.Success(toc) else null }
        navigator.onTimelineLoaded(timelineStandIn(6000, places))
        viewModel.locatorController.state.update { it.copy(readerReadyToShow = true, contentDocumentLayout = ContentLayout.REFLOWABLE) }
        await("the contents") { viewModel.uiState.value.toc.takeIf { it.isNotEmpty() } }
        navigator.positionListener.onVisibleRangeChanged(shown)
        // The page progress names the page's chapter and numbers it as the reader's page mapping does.
        assertEquals(listOf<Any>("Loomings", 3, 20), await("the page numbered") { viewModel.uiState.value.pageProgressInfo.takeIf { it.pageInBook != 0 } }
            .let { listOf(it.chapterName, it.pageInBook, it.totalPagesInBook) })

        // The sheets' animations would keep the looper busy: frames come at their pace.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // A tap on the page shows the controls; the contents button opens the chapters; one is gone to.
        for (i in 0 until 3) { tapPage(activity); if (screen.shows("Show chapters")) break }
        screen.tap("Show chapters")
        tapRow(screen, "The Carpet-Bag")
        assertEquals(listOf(SimpleLocatorData("c1.xhtml", "/4")), await("went to the chapter") { wentTo.takeIf { it.isNotEmpty() } })
        // The contents sheet's about tab shows the book's title, author and publisher; the sheet is dismissed at its handle.
        for (i in 0 until 3) { if (screen.shows("Show chapters")) break; tapPage(activity) }
        screen.tap("Show chapters")
        tapRow(screen, "About this ebook")
        assertEquals(AboutBookItem.INSTANCE, await("the about tab") { viewModel.uiState.value.selectedTocTab.takeIf { it == AboutBookItem.INSTANCE } })
        for (text in listOf("Moby Dick", "Herman Melville", "Harper")) screen.await(text)
        var handle: androidx.compose.ui.semantics.SemanticsNode? = screen.await("Drag handle")
        while (handle != null && androidx.compose.ui.semantics.SemanticsActions.Dismiss !in handle.config) handle = handle.parent
        handle!!.config[androidx.compose.ui.semantics.SemanticsActions.Dismiss].action!!.invoke()
        await("the contents closed") { Unit.takeIf { viewModel.uiState.value.readerMenuSelected == null } }

        // The page's bookmark button bookmarks it where the engine shows the page, and then removes it: the engine (stood
        // in) shows the page at its locator, whose content location holds that locator only.
        val page = engineStandIn<ContentLocation> { name, args -> if (name == "intersects") TelnetroResult.Success(args[0] == shown) else null }
        navigator.publication = engineStandIn<ReaderPublication> { name, _ ->
            if (name == "fetchPublicationNavigation") TelnetroResult.Success(toc) else if (name == "getContentLocation") page else null }
        navigator.locator = shown
        for (i in 0 until 3) { if (screen.shows("Add bookmark")) break; tapPage(activity) }
        screen.tap("Add bookmark")
        assertEquals(listOf("Loomings" to 3), await("bookmarked") { viewModel.uiState.value.bookMarks.takeIf { it.isNotEmpty() } }.map { it.phrase to it.page })
        screen.tap("Remove bookmark")
        await("bookmark removed") { viewModel.uiState.value.bookMarks.takeIf { it.isEmpty() } }
        screen.tap("Add bookmark")
        assertEquals(listOf("Loomings" to 3), await("bookmarked again") { viewModel.uiState.value.bookMarks.takeIf { it.isNotEmpty() } }.map { it.phrase to it.page })
        await("the bookmark's page at the gateway") { gateway.remoteDocs("publication.publication.bookmark").values
            .firstOrNull { it.optString("name") == "Loomings" && it.optInt("pageNumber") == 3 } }
        screen.await("Remove bookmark")
        // The annotations panel opens.
        screen.tap("Bookmarks")
        screen.await("Highlights")
        screen.await("Notes")
        screen.await("No notes yet.")
        // The sheet opens on its notes tab (the annotations' first state); its bookmarks tab lists the stored bookmark
        // (its name over its page); its order changes.
        tapTab(screen, "Bookmarks")
        val mark = try { await("the bookmark's row") { bookmarkRow(screen, "Loomings", "3") } }
            catch (e: AssertionError) { throw AssertionError("no bookmark row; tab ${viewModel.uiState.value.selectedAnnotationMenuTab}, shown: ${screen.allTexts()}", e) }
        screen.tap("Page number")
        // A bookmark's sort menu offers page and date, not colour (which sorts highlights and notes).
        screen.await("Last modified")
        assertFalse(screen.shows("Colour"))
        screen.tap("Last modified")
        assertEquals(ItemRef.LAST_MODIFIED, await("sorted by date") { viewModel.uiState.value.selectedSortByBookmarks.takeIf { it == ItemRef.LAST_MODIFIED } })
        // Its menu's Edit opens the name editor: the new name is stored and listed over the same page.
        tapDots(bookmarkRow(screen, "Loomings", "3") ?: mark)
        screen.tap("Edit")
        screen.type("Bookmark name", "Ishmael")
        screen.tap("Save")
        assertEquals("Ishmael", await("renamed") { viewModel.uiState.value.bookMarks.singleOrNull()?.customPhrase?.takeIf { it == "Ishmael" } })
        val renamed = await("the renamed row") { bookmarkRow(screen, "Ishmael", "3") }
        // A tap on its row goes to the bookmark, and the sheet closes.
        wentTo.clear()
        renamed.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(SimpleLocatorData("c0.xhtml", "/6")), await("went to the bookmark") { wentTo.takeIf { it.isNotEmpty() } })
        await("the sheet closed") { Unit.takeIf { bookmarkRow(screen, "Ishmael", "3") == null } }
        // Opened again (on the tab last chosen), its menu deletes it.
        for (i in 0 until 3) { if (screen.shows("Bookmarks")) break; tapPage(activity) }
        screen.tap("Bookmarks")
        tapDots(await("the bookmark's row again") { bookmarkRow(screen, "Ishmael", "3") })
        screen.tap("Delete")
        await("bookmark deleted") { viewModel.uiState.value.bookMarks.takeIf { it.isEmpty() } }
        await("its row gone") { Unit.takeIf { bookmarkRow(screen, "Ishmael", "3") == null } }
        // A highlight and a note made on the page shown, as the reader's selection menu stores them: the gateway holds them
        // on that page, and the highlights and notes tabs list them so.
        viewModel.upsertHighlight(HighlightItem("", SimpleLocatorData("c0.xhtml", "/8"), java.time.Instant.now(), "Call me Ishmael", GreenHighlightColor.INSTANCE, 0.25f, 0))
        viewModel.addNote(PrepareNote(SimpleLocatorData("c1.xhtml", "/2"), "A grand hooded phantom", GreenHighlightColor.INSTANCE, "the great whale himself", 0.5f))
        for ((collection, text) in listOf("highlight" to "Call me Ishmael", "annotation" to "A grand hooded phantom"))
            await("the $collection's page at the gateway") { gateway.remoteDocs("publication.publication.$collection").values
                .firstOrNull { text in it.toString() && it.optInt("pageNumber") == 3 } }
        tapTab(screen, "Highlights")
        val highlight = try { await("the highlight's row") { bookmarkRow(screen, "Call me Ishmael", "3") } }
            catch (e: AssertionError) { throw AssertionError("no highlight row; ${viewModel.uiState.value.highlights}, shown: ${screen.allTexts()}", e) }
        // A tap on the highlight goes to it; in the sheet opened again its menu removes it.
        wentTo.clear()
        highlight.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(SimpleLocatorData("c0.xhtml", "/8")), await("went to the highlight") { wentTo.takeIf { it.isNotEmpty() } })
        // The reader's menu lists the page's highlights, then its notes (the engine, stood in, shows the highlight's
        // place, then the note's too); a tap on one goes to it.
        val before = navigator.publication
        var onPage = setOf<Any?>(SimpleLocatorData("c0.xhtml", "/8"))
        navigator.publication = engineStandIn<ReaderPublication> { name, _ -> if (name == "getContentLocation")
            engineStandIn<ContentLocation> { call, a -> if (call == "intersects") TelnetroResult.Success(a[0] in onPage) else null } else null }
        for ((entry, text, at) in listOf(Triple("Highlights on this page", "Call me Ishmael", "/8"), Triple("Notes on this page", "A grand hooded phantom", "/2"))) {
            for (i in 0 until 3) { if (screen.shows("More options")) break; tapPage(activity) }
            screen.tap("More options")
            tapRow(screen, entry)
            wentTo.clear()
            tapRow(screen, text)
            assertEquals(listOf(SimpleLocatorData(if (at == "/8") "c0.xhtml" else "c1.xhtml", at)), await("went to the page's $text") { wentTo.takeIf { it.isNotEmpty() } })
            onPage = onPage + SimpleLocatorData("c1.xhtml", "/2")
        }
        navigator.publication = before
        for (i in 0 until 3) { if (screen.shows("Bookmarks")) break; tapPage(activity) }
        screen.tap("Bookmarks")
        tapDots(await("the highlight's row again") { bookmarkRow(screen, "Call me Ishmael", "3") })
        screen.tap("Remove highlight")
        await("highlight removed") { viewModel.uiState.value.highlights.takeIf { it.isEmpty() } }
        await("its row gone") { Unit.takeIf { bookmarkRow(screen, "Call me Ishmael", "3") == null } }
        // The notes tab lists the note; its menu edits its text in the note dialog, goes to it and deletes it.
        tapTab(screen, "Notes")
        val note = try { await("the note's row") { bookmarkRow(screen, "A grand hooded phantom", "3") } }
            catch (e: AssertionError) { throw AssertionError("no note row; ${viewModel.uiState.value.notes}, shown: ${screen.allTexts()}", e) }
        tapDots(note)
        screen.tap("Edit note")
        screen.await("the great whale himself")
        screen.type("Note text", "A snow hill in the air")
        screen.tap("Save")
        await("note edited") { viewModel.uiState.value.notes.singleOrNull()?.takeIf { it.text == "A snow hill in the air" } }
        wentTo.clear()
        tapDots(await("the edited note's row") { bookmarkRow(screen, "A snow hill in the air", "3") })
        screen.tap("Go to")
        assertEquals(listOf(SimpleLocatorData("c1.xhtml", "/2")), await("went to the note") { wentTo.takeIf { it.isNotEmpty() } })
        for (i in 0 until 3) { if (screen.shows("Bookmarks")) break; tapPage(activity) }
        screen.tap("Bookmarks")
        tapDots(await("the note's row again") { bookmarkRow(screen, "A snow hill in the air", "3") })
        screen.tap("Delete note")
        await("note deleted") { viewModel.uiState.value.notes.takeIf { it.isEmpty() } }
        await("its row gone") { Unit.takeIf { bookmarkRow(screen, "A snow hill in the air", "3") == null } }
        // The sheet closes as the user closes it.
        screen.tap("Close sheet")
        await("the sheet closed") { Unit.takeIf { viewModel.uiState.value.readerMenuSelected == null } }
        // A long press on a chapter of the contents offers its menu. Its go-to entry goes to the chapter; its
        // bookmark entry bookmarks the chapter's start under its title: the bookmarks tab lists it, the gateway holds it.
        for (i in 0 until 3) { if (screen.shows("Show chapters")) break; tapPage(activity) }
        screen.tap("Show chapters")
        tapTab(screen, "Chapters")
        wentTo.clear()
        tapRow(screen, "The Carpet-Bag", androidx.compose.ui.semantics.SemanticsActions.OnLongClick)
        screen.tap("Go to chapter")
        assertEquals(listOf(SimpleLocatorData("c1.xhtml", "/4")), await("went to the chapter from its menu") { wentTo.takeIf { it.isNotEmpty() } })
        for (i in 0 until 3) { if (screen.shows("Show chapters")) break; tapPage(activity) }
        screen.tap("Show chapters")
        tapTab(screen, "Chapters")
        tapRow(screen, "The Carpet-Bag", androidx.compose.ui.semantics.SemanticsActions.OnLongClick)
        screen.tap("Bookmark chapter")
        val chapterMark = await("the chapter bookmarked") { viewModel.uiState.value.bookMarks.singleOrNull() }
        // Its page is the one the reader's page mapping gives the chapter's start: the second chapter's first, the ninth.
        assertEquals(listOf<Any>("The Carpet-Bag", SimpleLocatorData("c1.xhtml", "/4"), 9), listOf(chapterMark.phrase, chapterMark.locatorData, chapterMark.page))
        await("the chapter's bookmark at the gateway") { gateway.remoteDocs("publication.publication.bookmark").values
            .firstOrNull { it.optString("name") == "The Carpet-Bag" && "c1.xhtml" in it.optString("locator") && it.optInt("pageNumber") == 9 } }
        handle = screen.await("Drag handle")
        while (handle != null && androidx.compose.ui.semantics.SemanticsActions.Dismiss !in handle.config) handle = handle.parent
        handle!!.config[androidx.compose.ui.semantics.SemanticsActions.Dismiss].action!!.invoke()
        for (i in 0 until 3) { if (screen.shows("Bookmarks")) break; tapPage(activity) }
        screen.tap("Bookmarks")
        tapTab(screen, "Bookmarks")
        await("the chapter's bookmark listed") { bookmarkRow(screen, "The Carpet-Bag", chapterMark.page.toString()) }
        screen.tap("Close sheet")
        await("the sheet closed") { Unit.takeIf { viewModel.uiState.value.readerMenuSelected == null } }

        // Search: the search button opens the first commit's search sheet (its title, its field). The engine's page stays
        // closed behind its licence, so the test stands in at its bridge: what the reader sends the engine is recorded,
        // and the document search's request for the results is answered with three matches, as the web engine would.
        val sent = java.util.concurrent.CopyOnWriteArrayList<com.telnetro.nativebridge.message.NativeBridgeMessage>()
        val matches = listOf(
            com.telnetro.readingsystem.base.SearchResultItem(SimpleLocatorData("c0.xhtml", "/10"), "whale", 0, "", "Call me Ishmael. The "),
            com.telnetro.readingsystem.base.SearchResultItem(SimpleLocatorData("c1.xhtml", "/2"), "whale", 1, ", a white whale.", "A "),
            com.telnetro.readingsystem.base.SearchResultItem(SimpleLocatorData("c1.xhtml", "/8"), "whale", 1, ".", "A whale, a white "))
        val client = engineClient(viewModel)
        val bridge = client.engine
        client.engine = engineStandIn<app.nativebridge.MessageSender> { name, args ->
            if (name == "send" || name == "sendNotification") sent += args[0] as com.telnetro.nativebridge.message.NativeBridgeMessage
            if (name == "send" && args[0] is com.telnetro.nativebridge.message.search.SearchOutgoingRequest.IteratorTake)
                kotlinx.coroutines.CompletableDeferred<com.telnetro.nativebridge.message.NativeBridgeMessage>(
                    com.telnetro.nativebridge.message.search.SearchIncomingResponse.IteratorTake(matches.takeIf {
                        sent.filterIsInstance<com.telnetro.nativebridge.message.search.SearchOutgoingNotification.CreateTextQuery>().last().text == "whale" } ?: emptyList()))
            else bridge.javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(bridge, *args)
        }
        for (i in 0 until 3) { if (screen.shows("Search")) break; tapPage(activity) }
        screen.tap("Search")
        // The sheet's header: its title and its close button.
        screen.await("Close search")
        // A word the book does not hold: the sheet says so.
        typeInField(screen, "kraken")
        screen.await("No results found in this book.")
        typeInField(screen, "whale")
        assertEquals("whale", await("query") { viewModel.uiState.value.searchState.query.takeIf { it == "whale" } })
        // The query goes to the engine's document search, with the reader view's search agent set to it (the engine
        // marks its matches on the page); the results come back to the view model and the sheet lists them.
        val found = await("the engine's results") { (viewModel.uiState.value.searchState.searchStatus as? SearchCompleted)?.results?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Call me Ishmael. The whale", "A whale, a white whale.", "A whale, a white whale."), found.map { it.fullText })
        // Each result's row reads the page that the reader's page mapping gives its match (words 800, 3000 and 3300).
        assertEquals(listOf(3, 11, 12), found.map { it.page })
        await("the first result's page") { bookmarkRow(screen, "Call me Ishmael. The whale", "3") }
        val textQuery = sent.filterIsInstance<com.telnetro.nativebridge.message.search.SearchOutgoingNotification.CreateTextQuery>().single { it.text == "whale" }
        assertEquals(1, sent.count { it is com.telnetro.nativebridge.message.search.SearchOutgoingNotification.AgentSetQuery && it.queryId == textQuery.queryId })
        // A result picked in the sheet: the page goes to it and the sheet closes; the bar shows its place among them and
        // the result is marked on the page.
        wentTo.clear()
        tapRow(screen, "Call me Ishmael")
        screen.await("1 of 3")
        assertEquals(listOf(found[0].locatorData), wentTo)
        await("the result marked") {
            sent.filterIsInstance<com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification.CreateViewAnnotations>()
                .firstOrNull { n -> n.viewAnnotations.any { (it.location as? com.telnetro.nativebridge.message.common.WebClientLocation.Locator)?.locator == found[0].locatorData } }
        }
        // Next and previous move the page and the bar's count; close ends the search.
        screen.tap("Next result")
        screen.await("2 of 3")
        screen.tap("Previous result")
        screen.await("1 of 3")
        assertEquals(listOf(found[0], found[1], found[0]).map { it.locatorData }, wentTo)
        screen.tap("Close search")
        await("search closed") { Unit.takeIf { viewModel.uiState.value.searchState.currentSearchItem == null } }
        // The search's end takes its matches' marks off the page: the highlighter's layer is destroyed and made anew,
        // with a new search agent bound to it.
        val renewed = await("the matches' layer made anew") {
            sent.map { it.javaClass.simpleName }.dropWhile { it != "DestroyAnnotationLayer" }.takeIf { "CreateAgent" in it } }
        assertEquals(listOf("DestroyAnnotationLayer", "CreateAnnotationLayer", "CreateAgent"),
            renewed.filter { it in setOf("DestroyAnnotationLayer", "CreateAnnotationLayer", "CreateAgent") }.take(3))
        // A page the view turns to becomes the page progress, named after the chapter the timeline places it in and
        // numbered by the page mapping.
        navigator.positionListener.onVisibleRangeChanged(matches[1].locator)
        assertEquals("The Carpet-Bag" to 11, await("the page turned to") { viewModel.uiState.value.pageProgressInfo.takeIf { it.pageInBook == 11 } }
            .let { it.chapterName to it.pageInBook })
        client.engine = bridge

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
        // Font, Colour and Direction open their menus; each choice is kept (seen below, with the book reopened).
        for ((shown, choice) in listOf("Original" to "Traditional", "Device auto" to "Soft", "Flip left and right" to "Scroll up & down")) {
            screen.tap(shown)
            screen.tap(choice)
        }
        // Spacing opens its sheet: a stepper and the alignment menu change the values.
        screen.tap("Change spacing")
        screen.tap("Line spacing, 100%, Increase")
        screen.await("Line spacing, 110%, Increase")
        screen.tap("Original")
        screen.tap("Justify")
        await("justified") { Unit.takeIf { !screen.shows("Left") && screen.shows("Justify") } }
        screen.tap("Close")
        await("settings closed") { Unit.takeUnless { screen.shows("Justify") } }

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
        listOf("Traditional", "Soft", "Scroll up and down").forEach { screen.await(it) }
        assertEquals(0.25f, brightnessSlider(screen).config[SemanticsProperties.ProgressBarRangeInfo].current)
        screen.tap("Close")

        // Job 22: a position set for this file on another device lands as the replicator brings it (the app's file-state
        // sync takes the change): the page goes there. The engine (stood in) shows the first chapter's third page; each
        // locator's content location holds that locator only. The other device wrote the position as the app writes one,
        // with its selector.
        val shownNow = await("the reopened reader's navigator") { reopened.navigator }
        val moved = ArrayList<Any?>()
        shownNow.readerView = engineStandIn<ReaderView> { name, args -> if (name == "goTo") TelnetroResult.Success(Unit).also { moved += args[0] } else null }
        shownNow.publication = engineStandIn<ReaderPublication> { name, args -> if (name == "getContentLocation")
            engineStandIn<ContentLocation> { call, a -> if (call == "intersects") TelnetroResult.Success(a[0] == args[0]) else null } else null }
        shownNow.locator = shown
        val hash = reopened.locatorController.hashFile
        kotlinx.coroutines.runBlocking {
            (component.notificationProvider.get() as ProgressSyncRepository).applyChange(CouchBaseFileState(
                "tablet-$hash", hash, issuer = null, progress = 60, userId = null, deviceFingerPrint = "tablet",
                dateLastOpened = "2026-12-17T05:00:00Z", position = kotlinx.serialization.json.Json.encodeToString(
                    com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition.serializer(),
                    com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition("c1.xhtml", listOf("/4/2")))))
        }
        assertEquals(listOf(SimpleLocatorData("c1.xhtml", "/4/2")), await("went to the other device's position") { moved.takeIf { it.isNotEmpty() } })
        // The reopened book's navigation can't be fetched: it opened, and a page shown keeps page 0 of 0 pages, its
        // progress measured on the timeline that came.
        shownNow.positionListener.onVisibleRangeChanged(shown)
        val unnumbered = await("the page shown") { reopened.uiState.value.pageProgressInfo.takeIf { it.currentPosition == shown } }
        assertEquals(listOf<Any>(0, 0, 700 / 6000f * 100), listOf(unnumbered.pageInBook, unnumbered.totalPagesInBook, unnumbered.percentageInBook))
        Unit
    }

    /** Types [value] into the text field of the topmost window (a field that shows no label). */
    private fun typeInField(screen: Screen, value: String) {
        val field = app.await("a text field") { screen.nodes().lastOrNull { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config } }
        field.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        app.await("a frame", 1) { true }
    }

    /** The bridge client that the reader's engine sends through (its bridges share it). */
    private fun engineClient(viewModel: BookReaderViewModel): app.nativebridge.ReadingSystemEngineClient {
        val readingSystem = viewModel.readingSystemEngine!!
        val deps = readingSystem.javaClass.getDeclaredField("deps").apply { isAccessible = true }.get(readingSystem) as engine.EngineDependencies
        return deps.documentSearch.bridgeInput
    }

    /** Opens the menu (its dots) of the [row] of an annotations list. */
    private fun tapDots(row: androidx.compose.ui.semantics.SemanticsNode) {
        row.children.first { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        app.await("a frame", 1) { true }
    }

    /** The settings sheet's brightness slider. */
    private fun brightnessSlider(screen: Screen) = app.await("the brightness slider") { screen.nodes().firstOrNull {
        androidx.compose.ui.semantics.SemanticsActions.SetProgress in it.config && "Brightness" in screen.texts(it) } }

    /**
     * The engine's answer to [viewModel]'s load of the book, stood in: the reflowable publication goes to the reader's
     * callback, and the reader's view goes to the book's place at once. The publication builds the book's timeline, but
     * its navigation can't be fetched.
     */
    private fun engineShows(viewModel: BookReaderViewModel) {
        val flow = viewModel.locatorController
        val navigator = app.await("the reader's navigator") { viewModel.navigator }
        val book = app.await("the book opened") { (flow.state.value.fileStateStatus as? app.reader.state2.Opened)?.readerBook }
        navigator.readerView = engineStandIn<ReaderView> { name, args ->
            if (name == "goTo" || name == "goToStart") args.filterIsInstance<Function0<*>>().firstOrNull()?.invoke() ?: TelnetroResult.Success(Unit) else null }
        val source = engineStandIn<com.telnetro.readingsystem.base.Publication> { name, _ -> if (name == "getDefaultLayout") ContentLayout.REFLOWABLE else null }
        val publication = engineStandIn<com.telnetro.readingsystem.base.EpubReaderPublication> { name, _ -> when (name) {
            "getSourcePublication" -> source; "getSpine" -> emptyList<Any>()
            "createContentPositionTimeline" -> TelnetroResult.Success(timelineStandIn(6000, places))
            "fetchPublicationNavigation" -> TelnetroResult.Error(com.telnetro.readingsystem.exception.TelnetroException("no navigation"))
            else -> null } }
        ReaderPublicationCallback(flow, navigator, book).invoke(publication)
        app.await("the book shown") { Unit.takeIf { flow.state.value.readerReadyToShow && flow.state.value.contentDocumentLayout == ContentLayout.REFLOWABLE } }
    }
}
