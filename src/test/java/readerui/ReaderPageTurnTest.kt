package readerui

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.chapters.engineStandIn
import app.locator.SimpleLocatorData
import app.reading.LibraryFixture
import app.reading.Screen
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderDocumentEventState
import com.telnetro.readingsystem.base.ReaderView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 28's taps, from the start: with the reader open on a store EPUB, the engine reports a click on its page (its page
 * stays closed behind its licence, so the test hands the view the engine's notification): one at the right edge turns
 * forward and leaves the controls hidden, one in the middle turns nothing and shows them, one at the left edge turns
 * back; the page turned to, as the engine reports it, leaves the contents on their chapters and is the page progress;
 * with a screen reader on, the "Next page" and "Previous page" zones turn the page too.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderPageTurnTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    /** The engine's view notifies the reader of a click at [x] (CSS pixels) on its page, as the web engine does. */
    private fun click(view: ReaderView, x: Double) {
        val notify = view.javaClass.declaredMethods.first { it.name.startsWith("onNotification") }.apply { isAccessible = true }
        notify.invoke(view, ViewIncomingNotification.MouseEngineEvent(MouseEngineEventData(type = EngineEventDataType.CLICK,
            button = 0, buttons = 0, clientX = x, clientY = 200.0, ctrlKey = false, mediaResource = null, metaKey = false,
            pageX = x, pageY = 200.0, readerDocumentEventState = ReaderDocumentEventState.NOT_PREVENTED, relativeClientX = x,
            relativeClientY = 200.0, relativeScreenX = x, relativeScreenY = 200.0, screenX = x, screenY = 200.0, target = null,
            userGenerated = true)))
        app.await("a frame", 1) { true }
    }

    /** A finger's tap at [x] (CSS pixels, the screen's dp) on the page, which the engine reports as its click. */
    private fun tap(activity: Activity, view: ReaderView, x: Double) {
        val window = activity.window.decorView
        val at = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to at, MotionEvent.ACTION_UP to at + 50))
            window.dispatchTouchEvent(MotionEvent.obtain(at, time, action, (x * activity.resources.displayMetrics.density).toFloat(), window.height / 2f, 0))
        click(view, x)
    }

    @Test
    fun edgeTapsAndTheScreenReadersZonesTurnPages() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val accessibility = RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val screen = Screen(app)
        val activity = activity()
        signIn()
        val viewModel = openBook(screen, activity, "Moby Dick, Herman Melville")
        val navigator = await("navigator") { viewModel.navigator }
        // The engine's view, with the listeners the reader registered; the navigator's turns go to a stand-in, which
        // reports the page turned to.
        val view = viewModel.readingSystemEngine.readerView
        val turns = ArrayList<String>()
        val page = SimpleLocatorData("c1.xhtml", "/2")
        navigator.readerView = engineStandIn { name, _ -> if (name == "next" || name == "previous") TelnetroResult.Success(Unit)
            .also { turns += name; navigator.positionListener.onVisibleRangeChanged(page) } else null }

        val width = activity.resources.configuration.screenWidthDp.toDouble()
        tap(activity, view, width - 5)
        assertFalse("an edge tap showed the controls", screen.shows("Show chapters"))
        // A screen reader comes on: its page zones show as the controls do.
        shadowOf(accessibility).setTouchExplorationEnabled(true)
        tap(activity, view, width / 2)
        assertTrue("a middle tap showed no controls", screen.shows("Show chapters"))
        click(view, 5.0)
        assertEquals(listOf("next", "previous"), turns)
        // The contents open on their chapters, and the page progress is the page turned to.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        screen.tap("Show chapters")
        screen.await("This book has no chapters.")
        assertEquals(page, viewModel.uiState.value.pageProgressInfo.currentPosition)

        screen.tap("Next page")
        screen.tap("Previous page")
        assertEquals(listOf("next", "previous", "next", "previous"), await("the zones' turns") { turns.takeIf { it.size == 4 } })
        Unit
    }
}
