package app.search

import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15: the book menu opened on a search result closes when a new query leaves its book out of the results. */
@RunWith(RobolectricTestRunner::class)
class LibrarySearchMenuTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun menuOfABookNoLongerFoundCloses() = with(app) {
        val activity = activity()
        val search = activity.viewModel<SearchViewModel>()
        signIn()
        await("library fetched") { activity.viewModel<LibraryViewModel>().stateFlow.value.books.takeIf { it.size == 2 } }
        search.onQueryChanged("melville")
        val moby = await("Moby Dick found") { search.uiStateFlow.value.filteredItems.singleOrNull()?.takeIf { it.title == "Moby Dick" } }
        search.onOpenBookMenu(moby)
        assertEquals("Moby Dick", await("menu open") { search.libraryState.value.bookMenuItem }.title)
        search.onQueryChanged("emma")
        await("Emma found") { search.uiStateFlow.value.filteredItems.singleOrNull()?.takeIf { it.title == "Emma" } }
        await("menu closed") { search.libraryState.value.takeIf { it.bookMenuItem == null } }
        Unit
    }
}
