package readerui

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.chapters.engineStandIn
import app.json.publication.ContentLayout
import app.reader.BookReaderViewModel
import app.reader7.ZoomLayout
import app.reading.LibraryFixture
import app.reading.Screen
import com.telnetro.readingsystem.base.Publication
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * Job 28's zoom, from the start: with the reader open on a store EPUB, a two-finger pinch on the page tells that zoom is
 * not available for a reflowable book (once in three seconds); a book of fixed pages (a PDF, as the engine describes
 * it once opened) gets no notice, and the pinch goes on to the engine's page, which zooms it.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderZoomTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    /** Two fingers put on the middle of the activity's window and spread apart, as a pinch to zoom in makes them. */
    private fun pinch(activity: android.app.Activity) {
        val view = activity.window.decorView
        val x = view.width / 2f
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        val fingers = Array(2) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun send(at: Long, action: Int, count: Int, d: Float) {
            val coords = Array(count) { i -> MotionEvent.PointerCoords().apply {
                this.x = if (i == 0) x - d else x + d; this.y = if (i == 0) y - d else y + d; pressure = 1f; size = 1f } }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, count, fingers.copyOf(count).requireNoNulls(), coords,
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val from = view.width * 0.2f
        val to = view.width * 0.45f
        send(0, MotionEvent.ACTION_DOWN, 1, from)
        send(10, MotionEvent.ACTION_POINTER_DOWN or second, 2, from)
        for (i in 1..10) send(10L + i * 16, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10)
        send(200, MotionEvent.ACTION_POINTER_UP or second, 2, to)
        send(210, MotionEvent.ACTION_UP, 1, to)
        app.await("a frame", 1) { true }
    }

    /** The engine as it hands over the publication it opened, laid out [layout]. */
    private fun opened(viewModel: BookReaderViewModel, layout: ContentLayout) {
        viewModel.locatorController.setPublication(engineStandIn<ReaderPublication> { name, _ ->
            if (name == "getSourcePublication") engineStandIn<Publication> { n, _ -> if (n == "getDefaultLayout") layout else null } else null })
        app.await("a frame", 1) { true }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aPinchOnAReflowableBookTellsZoomIsUnavailableAndReachesAFixedLayoutPage() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val screen = Screen(app)
        val activity = activity()
        signIn()
        val viewModel = openBook(screen, activity, "Moby Dick, Herman Melville")
        // The engine's page sits in the zoom wrapper; the page (its web view is closed here: stood in) keeps the touches
        // it gets.
        val page = await("the engine's page") { views(activity.window.decorView).firstOrNull { it is ZoomLayout } as ZoomLayout? }
            .getChildAt(0) as TelnetroReadingSystemView
        val got = ArrayList<Int>()
        page.setOnTouchListener { _, e -> got += e.actionMasked; true }

        // The EPUB reflows and turns pages: a pinch tells that zoom is not available; the notice is closed.
        opened(viewModel, ContentLayout.REFLOWABLE)
        pinch(activity)
        screen.await("Zoom unavailable")
        screen.await("Zoom is not available for this book.")
        screen.tap("Got it")
        await("the notice closed") { Unit.takeIf { !screen.shows("Zoom unavailable") } }

        // A book of fixed pages: after three seconds a pinch shows no notice and goes on to the page.
        opened(viewModel, ContentLayout.PRE_PAGINATED)
        val later = System.currentTimeMillis() + 3100
        await("three seconds", 5) { Unit.takeIf { System.currentTimeMillis() > later } }
        got.clear()
        pinch(activity)
        assertFalse(screen.shows("Zoom unavailable"))
        assertTrue("the page got $got", got.containsAll(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)))
        Unit
    }
}
