/*
 * Starts a LibraryFixture with two books once for the class, signs in and drives the main screen
 * through its Screen helper. It first waits for the activity's notification permission request.
 * Then it opens search, types queries by invoking the SetText semantics action on the first node
 * that offers it, and finally opens the settings. Each step waits on visible text, since the UI
 * changes asynchronously after each action.
 */
package app.navigation

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.reading.LibraryFixture
import app.reading.Screen
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Jobs 2 and 4: the first start asks for the notification permission; the main screen's bar opens the search and the settings. */
@RunWith(RobolectricTestRunner::class)
class MainBarTest {
    /**
     * One fixture serves every test in the class; BeforeClass and AfterClass create it and stop it
     * once.
     */
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun barOpensSearchAndSettings() = with(app) {
        val screen = Screen(app)
        // The search field's focus keeps frames coming; paused, the Choreographer runs them as the looper idles.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        authorize()
        signIn()
        val activity = activity()
        // lastRequestedPermission stays null until the activity asks, so await polls until a
        // request exists.
        val asked = await("the permission request") { shadowOf(activity).lastRequestedPermission }
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        screen.await("Emma")
        screen.tap("Search")
        screen.await("Search your library.")
        // The lambda returns null while the library's Sort control is still present, so await
        // keeps polling until search has replaced the library.
        await("the library left") { if (screen.find("Sort") == null) true else null }
        fun search(query: String) {
            // The search field is found as the first node exposing SetText, not by its label.
            val field = screen.nodes().first { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
            await("a frame", 1) { true }
        }
        search("moby")
        screen.await("Moby Dick, Herman Melville")
        search("no such book")
        screen.await("No results found.")
        screen.tap("Settings")
        screen.await("Log out")
        // Unit makes the with block, and so the test function, return Unit, as JUnit requires of a
        // test method.
        Unit
    }
}
