/*
 * Drives the library search twice on one fixture holding two books. The first pass uses only
 * SearchViewModel calls and checks that the book menu opened on the Moby Dick result is cleared
 * once a new query stops matching that book. The second pass uses the composed search screen with
 * the network capabilities emptied. It checks that a tap on a result and the menu's Download
 * action both raise the No connection dialog, and that the result's menu can be opened again
 * afterwards.
 */
package app.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import app.reading.Screen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Job 15: the book menu opened on a search result closes when a new query leaves its book out of the results; on the
 * search screen, a result's menu opens again after an action (Download offline, which says so); a tap on a
 * result offline says so too.
 */
@RunWith(RobolectricTestRunner::class)
class LibrarySearchMenuTest {
    /**
     * The fixture is built before the class's tests and stopped after them, so every test here
     * shares the same two-book library.
     */
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun menuOfABookNoLongerFoundCloses() = with(app) {
        val screen = Screen(app)
        // Pausing the choreographer with a 16 ms frame delay makes frames arrive at a steady pace,
        // which the menu and dialogs on the screen steps below are driven by.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = activity()
        val search = activity.viewModel<SearchViewModel>()
        signIn()
        // The search works over the library view model's books, so the query waits until both are
        // fetched; takeIf keeps the block null until its condition holds.
        await("library fetched") { activity.viewModel<LibraryViewModel>().stateFlow.value.books.takeIf { it.size == 2 } }
        search.onQueryChanged("melville")
        // "melville" matches only Moby Dick, by its author; singleOrNull stays null while the list
        // is empty or still holds both books.
        val moby = await("Moby Dick found") { search.uiStateFlow.value.filteredItems.singleOrNull()?.takeIf { it.title == "Moby Dick" } }
        search.onOpenBookMenu(moby)
        assertEquals("Moby Dick", await("menu open") { search.libraryState.value.bookMenuItem }.title)
        // "emma" matches only Emma, so Moby Dick drops out of the results and the menu open on it
        // must become null.
        search.onQueryChanged("emma")
        await("Emma found") { search.uiStateFlow.value.filteredItems.singleOrNull()?.takeIf { it.title == "Emma" } }
        await("menu closed") { search.libraryState.value.takeIf { it.bookMenuItem == null } }

        screen.tap("Search")
        screen.await("Search your library.")
        // The query field is taken as the first node offering SetText, and invoking that action
        // enters "melville" into it.
        val field = screen.nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("melville"))
        // A result's menu: the button in its row.
        fun menu() {
            // all lists every descendant of a node depth-first without the node itself, so the
            // first clickable one found is the button inside the row, not the clickable row.
            fun all(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + all(it) }
            all(screen.await("Moby Dick, Herman Melville")).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Empty NetworkCapabilities on the active network leave the app with no usable connection,
        // so both the tap on the result and Download end in the No connection dialog.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        screen.tap("Moby Dick, Herman Melville")
        screen.await("No connection")
        screen.tap("Got it")
        menu()
        screen.tap("Download")
        screen.await("No connection")
        screen.tap("Got it")
        // Once the dialog is dismissed the menu is gone too, which is why the next menu() call
        // must show Download again.
        assertFalse(screen.shows("Download"))
        menu()
        screen.await("Download")
        // Unit makes the with block, and so the test method, return Unit, as a JUnit test must
        // return nothing.
        Unit
    }
}
