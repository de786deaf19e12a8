/*
 * Checks on a three-book fixture that each query narrows SearchViewModel's filtered items to the
 * books whose title or author contains it, ignoring case, and that clearing the search brings all
 * three back.
 */
package app.search

import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 15: the library search keeps the books whose title or author holds the query, in any case. */
@RunWith(RobolectricTestRunner::class)
class LibrarySearchTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen", "Walden" to "Henry Thoreau") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun filtersByTitleOrAuthor() = with(app) {
        val activity = activity()
        val search = activity.viewModel<SearchViewModel>()
        signIn()
        await("library fetched") { activity.viewModel<LibraryViewModel>().stateFlow.value.books.takeIf { it.size == 3 } }
        // Titles are compared as a set, so result order doesn't matter; await keeps polling until
        // the set equals the expected one.
        fun results(query: String, expected: Set<String>) {
            search.onQueryChanged(query)
            await("results for '$query'") { search.uiStateFlow.value.filteredItems.map { it.title }.toSet().takeIf { it == expected } }
        }
        // The leading space stays in the query and still matches, since "Jane Austen" holds "
        // Austen".
        results(" AUSTEN", setOf("Emma"))
        results("moby", setOf("Moby Dick"))
        // "he" matches Herman Melville and Henry Thoreau but no title and not Jane Austen, so Emma
        // is left out.
        results("he", setOf("Moby Dick", "Walden"))
        search.onClearSearch()
        await("all books") { search.uiStateFlow.value.filteredItems.takeIf { it.size == 3 } }
        // The availability value is only printed; nothing asserts it.
        println("AVAILABILITY: " + search.uiStateFlow.value.publicationAvailability)
    }
}
