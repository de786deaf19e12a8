package readerui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.chapters.engineStandIn
import app.chapters.timelineStandIn
import app.chapters.tocStandIn
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ReaderPublication
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.locator.SimpleLocatorData
import app.reading.LibraryFixture
import app.reading.Screen
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * Job 27 from the start: with the reader open on a downloaded store EPUB (no LCP), the engine reports a text selection
 * on its view (its page stays closed behind its licence, so the test hands the view the engine's notification): the
 * selection menu shows; Copy puts the text on the clipboard, Share hands it to the chooser, a colour stores it as a
 * highlight on the page shown, Note opens the note dialog on it.
 */
@RunWith(RobolectricTestRunner::class)
class TextSelectionTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() {
            app = LibraryFixture("Moby Dick" to "Herman Melville")
            LibraryFixture.epub(File(app.dir, "b0.epub"), "urn:isbn:0", "Moby Dick", "Herman Melville", listOf("Loomings", "The Carpet-Bag"), "Harper")
        }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    /** The engine's view notifies the reader of a selection of [text] at [locator], as the web engine does. */
    private fun select(view: ReaderView, text: String, locator: SimpleLocatorData) {
        val notify = view.javaClass.declaredMethods.first { it.name.startsWith("onNotification") }.apply { isAccessible = true }
        notify.invoke(view, ViewIncomingNotification.SelectionChanged(SelectionChangedEngineEventData(
            type = EngineEventDataType.POINTERUP, isRange = true, locator = locator, readerDocumentIndexInSpine = 0, selectionText = text)))
        app.await("a frame", 1) { true }
    }

    @Test
    fun selectionMenuCopiesHighlightsAndNotes() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val screen = Screen(app)
        val activity = activity()
        signIn()
        val viewModel = openBook(screen, activity, "Moby Dick, Herman Melville")
        val navigator = await("navigator") { viewModel.navigator }
        // The engine's view, with the listeners the reader registered; the navigator's calls (the selection cleared
        // once the menu has it) go to a stand-in. The publication the engine opened gives the book's chapters, its timeline
        // (6000 words, the second chapter from word 2400) comes, and the view shows word 700: the reader's page mapping
        // (300 words a page) numbers it the third page.
        val view = viewModel.readingSystemEngine.readerView
        navigator.readerView = engineStandIn<ReaderView>()
        val toc = tocStandIn(listOf("Loomings", "The Carpet-Bag"))
        navigator.publication = engineStandIn<ReaderPublication> { name, _ -> if (name == "fetchPublicationNavigation") TelnetroResult.Success(toc) else null }
        navigator.onTimelineLoaded(timelineStandIn(6000, mapOf(SimpleLocatorData("c0.xhtml", "/4") to 0, SimpleLocatorData("c1.xhtml", "/4") to 2400,
            SimpleLocatorData("c0.xhtml", "/6") to 700)))
        navigator.positionListener.onVisibleRangeChanged(SimpleLocatorData("c0.xhtml", "/6"))
        await("the page numbered") { viewModel.uiState.value.pageProgressInfo.takeIf { it.pageInBook == 3 } }
        // The menu's sheet animates: frames come at their pace.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))

        // Copy: a book without LCP may be copied; the text goes to the clipboard.
        select(view, "Call me Ishmael", SimpleLocatorData("c0.xhtml", "/8"))
        screen.tap("Copy")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Call me Ishmael", await("the text copied") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() })

        // Share: the text goes to the system's chooser as plain text.
        select(view, "Call me Ishmael", SimpleLocatorData("c0.xhtml", "/8"))
        screen.tap("Share")
        val chooser = await("the chooser") { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }
        val shared = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(listOf(android.content.Intent.ACTION_CHOOSER, "text/plain", "Call me Ishmael"),
            listOf(chooser.action, shared.type, shared.getStringExtra(android.content.Intent.EXTRA_TEXT)))

        // Highlight: a colour picked in the menu stores the selection as a highlight of that colour on the page shown.
        select(view, "Some years ago", SimpleLocatorData("c0.xhtml", "/10"))
        // A fresh selection is no highlight yet: no colour is marked and there is nothing to remove.
        screen.await("Orange, not selected")
        assertEquals(false, screen.shows("Remove highlight"))
        screen.tap("Green, not selected")
        val stored = await("the highlight stored") { viewModel.uiState.value.highlights.singleOrNull() }
        assertEquals(listOf("Some years ago", GreenHighlightColor.INSTANCE, 3, SimpleLocatorData("c0.xhtml", "/10")),
            listOf(stored.text, stored.highlightColor, stored.page, stored.locatorData))
        // A second colour on the same selection recolours that highlight: still one, now blue, on the same page.
        screen.tap("Blue, not selected")
        val recoloured = await("the highlight recoloured") { viewModel.uiState.value.highlights.takeIf { it.any { h -> h.highlightColor == BlueHighlightColor.INSTANCE } } }
        assertEquals(listOf(stored.annotationId to 3), recoloured.map { it.annotationId to it.page })
        // Once stored, its colour is marked and it can be removed.
        screen.await("Blue, selected")
        screen.await("Remove highlight")

        // Note: the note dialog opens on the selected text; the note saved is stored on it, on the page shown.
        select(view, "having little or no money", SimpleLocatorData("c0.xhtml", "/12"))
        screen.tap("Note")
        screen.await("Add note")
        screen.type("Note text", "No money in my purse")
        screen.tap("Save")
        val note = await("the note stored") { viewModel.uiState.value.notes.singleOrNull() }
        assertEquals(listOf("No money in my purse", "having little or no money", SimpleLocatorData("c0.xhtml", "/12"), 3),
            listOf(note.text, note.selectedText, note.locatorData, note.page))
        Unit
    }
}
