package app.reading

import app.publication.PublicationRepository
import app.reader6.ReaderRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import reader.MiniReaderRepository
import java.io.File
import java.time.Duration

/**
 * Jobs 13 and 14 on the library screen, as a user drives it: the chips' labels, the sort choice kept when the app
 * starts again, the book sheet opening again after an action, the format chooser of a book sold in two files, and the
 * continue-reading bar showing the book last opened.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the grid to show the three books at once.
@Config(qualifiers = "w400dp-h1400dp")
class LibraryScreenTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() {
            app = LibraryFixture("Walden" to "Henry Thoreau", "Moby Dick" to "Herman Melville", "Emma" to "Jane Austen")
            // A second file of Emma (the same identifier): the store sells Emma in two formats.
            LibraryFixture.epub(File(app.dir, "b2z-second.epub"), "urn:isbn:2", "Emma, second file", "Jane Austen")
        }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    private fun Screen.order(vararg titles: String): List<String> = allTexts().filter { it in titles }.distinct()

    @Test
    fun chipsSortSheetFormatsAndContinueReadingBar() = with(app) {
        val screen = Screen(app)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        activity()
        signIn()
        screen.await("All e-books")
        screen.await("Manage collections")
        screen.await("Walden")

        // The sort choice, then the app started again.
        screen.tap("Sort")
        screen.tap("AuthorNameAz")
        val byAuthor = listOf("Walden", "Moby Dick", "Emma")
        try { await("sorted by author") { screen.order("Walden", "Moby Dick", "Emma").takeIf { it == byAuthor } } }
        catch (e: AssertionError) { throw AssertionError("${e.message}; shown: ${screen.allTexts()}") }
        restart()
        screen.await("All e-books")
        assertEquals(byAuthor, await("sorted by author after the restart") { screen.order("Walden", "Moby Dick", "Emma").takeIf { it.size == 3 } })

        // The book sheet, after an action, opens again.
        screen.longTap("Walden")
        screen.tap("Mark as finished")
        await("sheet closed") { (!screen.shows("Add to collection")).takeIf { it } }
        screen.longTap("Walden")
        screen.await("Read again")
        screen.await("Add to collection")
        screen.tap("Read again")
        await("sheet closed") { (!screen.shows("Add to collection")).takeIf { it } }

        // Emma's two files: the download asks for the format.
        screen.longTap("Emma")
        screen.tap("Download")
        screen.await("Select file format")
        assertEquals(2, screen.allTexts().count { it == "EPUB" })
        screen.tap("Cancel")
        assertFalse(screen.shows("Select file format"))

        // Reading Moby Dick: with the mini reader on, the bar shows it.
        val publications = component.publicationRepositoryDelegate.get() as PublicationRepository
        val reader = component.readerRepositoryProvider.get() as ReaderRepository
        runBlocking {
            (component.miniReaderRepositoryProvider.get() as MiniReaderRepository).setVisible(true)
            val moby = publications.observeTables().first().first { it.title == "Moby Dick" }
            reader.saveFileState(publications.findFileState(moby.fileStates.first().hashFile)!!)
        }
        screen.await("Moby Dick by Herman Melville")
        Unit
    }
}
