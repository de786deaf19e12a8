/*
 * Signs in to a shared fixture serving three books and waits for the view model's state to list
 * them. It then sets the sort type directly on the mutable state and waits for each resulting
 * order before checking a new book's badges and progress.
 */
package app.reading

import app.download3.SortType
import kotlinx.coroutines.flow.update
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publication.NotDownloaded
import publication.NotStarted

/** Job 13: after sign-in the library screen lists the store's books, sorted as chosen, with their badges and progress. */
@RunWith(RobolectricTestRunner::class)
class LibraryListTest {
    /**
     * Built once before the class's tests and stopped after them, so every test here shares one
     * running fixture.
     */
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen", "Walden" to "Henry Thoreau") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun listsTheStoresBooksSortedByTitleOrAuthor() = with(app) {
        val library = activity().viewModel<LibraryViewModel>()
        signIn()
        // await keeps retrying until the block gives non-null; takeIf turns a partial list into
        // null, so the wait goes on.
        await("three books") { library.stateFlow.value.books.takeIf { it.size == 3 } }
        library.mutableLibraryState.update { it.copy(sortType = SortType.BookTitleAz) }
        // States emitted before the new sort applies fail the sortedness check and are skipped.
        val byTitle = await("sorted by title") { library.stateFlow.value.books.map { it.title }.takeIf { it == it.sorted() } }
        assertEquals(listOf("Emma", "Moby Dick", "Walden"), byTitle)
        library.mutableLibraryState.update { it.copy(sortType = SortType.AuthorNameAz) }
        // Authors compare as whole strings: "Henry Thoreau" < "Herman Melville" ('n' before 'r') <
        // "Jane Austen".
        await("sorted by author") { library.stateFlow.value.books.map { it.title }.takeIf { it == listOf("Walden", "Moby Dick", "Emma") } }
        // Under the author sort this is Walden.
        val book = library.stateFlow.value.books.first()
        assertEquals(NotDownloaded, book.downloadUiStatus)
        assertEquals(NotStarted, book.readStatusBook)
        assertEquals(0, book.progress)
    }
}
