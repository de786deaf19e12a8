package app.reader6

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.reading.LibraryFixture
import app.reading.Screen
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * Job 23, from the library as a user: a tap on a store EPUB downloads it, a second tap opens the reader screen (the
 * engine's page stays behind its licence), whose top bar shows on a tap on the page.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderScreenTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    /** A tap in the middle of the activity's window, as a finger would make it. */
    private fun tapPage(activity: android.app.Activity) {
        val view = activity.window.decorView
        val x = view.width / 2f
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        app.await("a frame", 1) { true }
    }

    @Test
    fun tapADownloadedBookToOpenTheReader() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        val screen = Screen(app)
        val activity = activity()
        signIn()
        screen.tap("List view")
        screen.tap("Moby Dick, Herman Melville")
        await("the book downloaded (shown: ${screen.allTexts()})", 60) {
            screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.StateDescription) == "Downloaded" }
        }
        screen.tap("Moby Dick, Herman Melville")
        for (i in 0 until 3) { tapPage(activity); if (screen.shows("Close reader")) break }
        screen.await("Close reader")
        Unit
    }
}
