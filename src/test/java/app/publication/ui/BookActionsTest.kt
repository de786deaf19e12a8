/*
 * With one book in a shared LibraryFixture, signs in online and sends menu actions to the
 * LibraryViewModel in turn. MarkAsReadAction is sent twice, each time waiting for the Finished
 * status to appear and then to go, since the same action toggles the read status.
 * DownloadBookAction follows, and the test waits for the download status to leave NotDownloaded.
 */
package app.publication.ui

import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publication.Finished
import publication.NotDownloaded

/** Job 14: the book menu marks a book finished (and back), and its tap on a book not downloaded starts the download. */
@RunWith(RobolectricTestRunner::class)
class BookActionsTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun markFinishedThenUnmarkThenDownload() = with(app) {
        online()
        val library = activity().viewModel<LibraryViewModel>()
        signIn()
        fun book() = library.stateFlow.value.books.singleOrNull()
        // The inner await returns the book once the library holds it, so the action has a book to
        // work on.
        library.onBookMenuAction(MarkAsReadAction(await("library fetched") { book() }))
        await("finished") { book()?.takeIf { it.readStatusBook is Finished } }
        library.onBookMenuAction(MarkAsReadAction(book()!!))
        await("not finished") { book()?.takeIf { it.readStatusBook !is Finished } }
        library.onBookMenuAction(DownloadBookAction(book()!!))
        val status = await("download started") { book()?.downloadUiStatus?.takeIf { it != NotDownloaded } }
        // Prints the status reached and any pending file format choice; nothing is asserted after
        // the status changes.
        println("BOOK STATUS: $status dialogs=${library.stateFlow.value.candidateToSelectFileFormat}")
    }
}
