package readerui

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.SemanticsActions
import app.account3.SyncSignIn
import app.chapters.engineStandIn
import app.json.publication.ContentLayout
import app.locator.SimpleLocatorData
import app.progress.CouchBaseFileState
import app.progress.ProgressSyncRepository
import app.publication.PublicationRepository
import app.reader.BookReaderViewModel
import app.reader3.ReaderPublicationCallback
import app.reader.state2.Opened
import app.reading.LibraryFixture
import app.reading.Screen
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.Publication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Jobs 22 and 28 from the start: a store EPUB opened from the library; the engine's page stays behind its licence, so
 * its answers are stood in at the reader's view: the book it opened (a timeline of 100 places) and the view's reports
 * of the place shown. A library sync that lands while the book shows does not crash the reader; a page turned and a
 * place picked on the slider are kept in the file state (synced to the gateway), the library shows the book read today
 * and its continue-reading bar the book; opened again, the reader goes to that place.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderPositionTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()

        /** The places of the stood-in timeline: place 40 is the second chapter, 75 the third. */
        val places = mapOf(0 to SimpleLocatorData("c0.xhtml", "/2"), 40 to SimpleLocatorData("c1.xhtml", "/2"), 75 to SimpleLocatorData("c2.xhtml", "/2"))
    }

    /** The engine's answer to [viewModel]'s open, stood in: its view goes where it is told and reports that place shown. */
    private fun engineShows(viewModel: BookReaderViewModel, wentTo: MutableList<Any?>): OnVisibleContentChangedListener {
        val flow = viewModel.locatorController
        val navigator = app.await("the navigator") { viewModel.navigator }
        val book = app.await("the book opened") { (flow.state.value.fileStateStatus as? Opened)?.readerBook }
        val listeners = ArrayList<OnVisibleContentChangedListener>()
        navigator.readerView = engineStandIn<ReaderView> { name, args -> when (name) {
            "addOnVisibleContentChangedListener" -> listeners.add(args[0] as OnVisibleContentChangedListener)
            "goTo", "goToStart" -> { wentTo += args[0]; (args[0] as? SimpleLocatorData)?.let { at -> listeners.forEach { it.onVisibleRangeChanged(at) } }
                if (args.last() is kotlin.coroutines.Continuation<*>) TelnetroResult.Success(Unit) else args.filterIsInstance<Function0<*>>().first().invoke() }
            else -> null } }
        val timeline = engineStandIn<ContentPositionTimeline> { name, args -> when (name) {
            "getLength" -> 100
            "fetchTimelinePosition" -> TelnetroResult.Success(places.entries.first { it.value == args[0] }.key)
            "fetchLocator" -> TelnetroResult.Success(places.getValue(args[0] as Int))
            else -> null } }
        val source = engineStandIn<Publication> { name, _ -> if (name == "getDefaultLayout") ContentLayout.REFLOWABLE else null }
        ReaderPublicationCallback(flow, navigator, book).invoke(engineStandIn<EpubReaderPublication> { name, args -> when (name) {
            "getSourcePublication" -> source; "getSpine" -> emptyList<Any>()
            "createContentPositionTimeline" -> TelnetroResult.Success(timeline)
            "getContentLocation" -> engineStandIn<ContentLocation> { call, a -> if (call == "intersects") TelnetroResult.Success(a[0] == args[0]) else null }
            else -> null } })
        app.await("the book shown") { Unit.takeIf { flow.state.value.readerReadyToShow } }
        return listeners.single()
    }

    /** A tap in the middle of the page: the reader's controls show (or hide). */
    private fun tapPage(activity: android.app.Activity) {
        val v = activity.window.decorView
        val at = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to at, MotionEvent.ACTION_UP to at + 50))
            v.dispatchTouchEvent(MotionEvent.obtain(at, time, action, v.width / 2f, v.height / 2f, 0))
        val end = System.currentTimeMillis() + 400
        app.await("the tap", 5) { Unit.takeIf { System.currentTimeMillis() > end } }
    }

    @Test
    fun pagesTurnedAreKeptSyncedAndOpenedAgain() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val screen = Screen(app)
        val activity = activity()
        // Signed in with the gateway sessions: the sync runs.
        val gateway = SyncSignIn(null)
        online()
        signIn()
        runBlocking { accountService.updateSessionData() }
        val viewModel = openBook(screen, activity, "Moby Dick, Herman Melville")
        val first = readerEntry(activity)
        val hash = viewModel.locatorController.hashFile
        engineShows(viewModel, ArrayList())
        // A library sync lands while the book shows (its file state has no position yet, "{}"): the reader stays.
        val publications = component.publicationRepositoryDelegate.get() as PublicationRepository
        runBlocking { publications.fetchPublications() }
        // The reader tutorial follows the first book shown; the reader comes back from it on a new view, which the
        // engine (stood in) shows the book in again.
        for (step in listOf("Next", "Next", "Got it")) screen.tap(step)
        val moved = ArrayList<Any?>()
        val view = engineShows(viewModel, moved)

        // A page turned (the view reports the second chapter shown), then the slider to 75%: the page goes there.
        view.onVisibleRangeChanged(places.getValue(40))
        await("40% kept") { runBlocking { publications.findFileState(hash) }?.takeIf { it.progress == 40 } }
        // The reader still takes a position set on another device, as the sync lands it: the page goes there.
        runBlocking { (component.notificationProvider.get() as ProgressSyncRepository).applyChange(CouchBaseFileState(
            "tablet-$hash", hash, issuer = null, progress = 10, userId = null, deviceFingerPrint = "tablet",
            dateLastOpened = "2026-12-17T05:00:00Z", position = """{"sourceUrl":"c0.xhtml","selectors":["/2"]}""")) }
        await("went to the other device's position") { moved.takeIf { places.getValue(0) in it } }
        fun slider() = screen.nodes().firstOrNull { SemanticsActions.SetProgress in it.config }
        for (i in 0 until 3) { if (slider() != null) break; tapPage(activity) }
        val slider = slider() ?: error(screen.allTexts().toString() + viewModel.contentState.value.sliderState)
        slider.config[SemanticsActions.SetProgress].action!!.invoke(75f)
        val position = """{"sourceUrl":"c2.xhtml","selectors":["/2"]}"""
        val kept = await("75% kept") { runBlocking { publications.findFileState(hash) }?.takeIf { it.progress == 75 && it.position == position } }
        assertEquals(true, kept.dateLastOpened != null)
        // The gateway holds it.
        await("the file state at the gateway") { gateway.remoteDocs("user.user.file_state").values
            .firstOrNull { it.getInt("progress") == 75 && it.getString("currentPosition") == position } }

        // Left: the continue-reading bar shows the book; its sheet, the book read today; Resume reading opens it again
        // and the reader goes to that place.
        runBlocking { (component.miniReaderRepositoryProvider.get() as reader.MiniReaderRepository).setVisible(true) }
        activity.onBackPressedDispatcher.onBackPressed()
        screen.await("Moby Dick by Herman Melville")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        screen.tap("Grid view")
        screen.longTap("Moby Dick")
        screen.await("Last read today")
        screen.tap("Resume reading")
        val entry = await("the reader again") { readerEntry(activity)?.takeIf { it !== first } }
        val wentTo = ArrayList<Any?>()
        engineShows(await("its view model") { runCatching {
            androidx.lifecycle.ViewModelProvider(entry.viewModelStore, entry.defaultViewModelProviderFactory)[BookReaderViewModel::class.java] }.getOrNull() }, wentTo)
        assertEquals(listOf<Any?>(places.getValue(75)), wentTo)
    }
}
