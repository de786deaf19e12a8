package readerui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.chapters.engineStandIn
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * Job 28's taps, from the start: with the reader open on a store EPUB, the engine reports a click on its page (its page
 * stays closed behind its licence, so the test hands the view the engine's notification): one at the right edge turns
 * forward, one at the left edge back, one in the middle turns nothing; with a screen reader on, the "Next page" and
 * "Previous page" zones turn the page too.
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

    @Test
    fun edgeTapsAndTheScreenReadersZonesTurnPages() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val accessibility = RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        shadowOf(accessibility).setTouchExplorationEnabled(true)
        val screen = Screen(app)
        val activity = activity()
        signIn()
        val viewModel = openBook(screen, activity, "Moby Dick, Herman Melville")
        val navigator = await("navigator") { viewModel.navigator }
        // The engine's view, with the listeners the reader registered; the navigator's turns go to a stand-in.
        val view = viewModel.readingSystemEngine.readerView
        val turns = ArrayList<String>()
        navigator.readerView = engineStandIn { name, _ -> if (name == "next" || name == "previous") TelnetroResult.Success(Unit).also { turns += name } else null }

        val width = activity.resources.configuration.screenWidthDp.toDouble()
        click(view, width - 5); click(view, 5.0); click(view, width / 2)
        assertEquals(listOf("next", "previous"), turns)

        screen.tap("Next page")
        screen.tap("Previous page")
        assertEquals(listOf("next", "previous", "next", "previous"), await("the zones' turns") { turns.takeIf { it.size == 4 } })
        Unit
    }
}
