package app.reading

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.publication.PublicationRepository
import app.reader6.ReaderRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.security.MessageDigest
import java.time.Duration

/**
 * Jobs 13 and 14 on the library screen, as a user drives it: the chips' labels, the sort choice kept when the app
 * starts again, the book sheet opening again after an action, the format chooser of a book sold in two files, the
 * continue-reading bar showing the book last opened once its reading state is saved, a tap on the two-file book, the
 * offline message for Download and a tap, and a book changed at the store downloaded again without opening the reader.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() {
            app = LibraryFixture("Walden" to "Henry Thoreau", "Moby Dick" to "Herman Melville", "Emma" to "Jane Austen")
            // A second file of Emma (the same identifier): the store sells Emma in two formats.
            LibraryFixture.epub(File(app.dir, "b2z-second.epub"), "urn:isbn:2", "Emma, second file", "Jane Austen")
            // Bought Emma first, then Walden, then Moby Dick: the recently added order is none of the sorted ones.
            val now = System.currentTimeMillis()
            listOf("b2.epub" to 3, "b2z-second.epub" to 3, "b0.epub" to 2, "b1.epub" to 1).forEach { (name, hours) ->
                File(app.dir, name).setLastModified(now - hours * 3_600_000L)
            }
        }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    private fun Screen.order(vararg titles: String): List<String> = allTexts().filter { it in titles }.distinct()

    @Test
    fun chipsSortKeptSheetAgainAndFormatChooser() = with(app) {
        org.robolectric.shadows.ShadowApplication.setProcessName(org.robolectric.RuntimeEnvironment.getApplication().packageName)
        val screen = Screen(app)
        androidx.compose.ui.platform.isDebugInspectorInfoEnabled = true
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        activity()
        signIn()
        screen.await("All e-books")
        screen.await("Manage collections")
        // The grid here has room for the first book: the one the sort puts first.
        fun first() = screen.order("Walden", "Moby Dick", "Emma").firstOrNull()
        val shownFirst = await("a book") { first() }

        // The sort choice, then the app started again.
        screen.tap("Sort")
        screen.tap("Title A-Z")
        // The grid keeps the book it showed in view as the order changes; the choice is stored.
        @Suppress("UNCHECKED_CAST")
        val sortStore = component.extraProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        await("the choice stored") {
            runBlocking { sortStore.data.first()[androidx.datastore.preferences.core.stringPreferencesKey("library_sort_type")] }?.takeIf { it == "book_title_az" }
        }
        val activity = restart()
        screen.await("All e-books")
        await("Emma first after the restart") { first()?.takeIf { it == "Emma" } }
        assertNotEquals("Emma", shownFirst)

        // The book sheet, after an action, opens again; Emma's two files: the download asks for the format.
        screen.longTap("Emma")
        screen.tap("Mark as finished")
        await("sheet closed") { (!screen.shows("Add to collection")).takeIf { it } }
        screen.longTap("Emma")
        screen.await("Read again")
        screen.tap("Download")
        screen.await("Select file format")
        val texts = screen.allTexts()
        val formats = texts.subList(texts.indexOf("Choose the format to open this book in.") + 1, texts.indexOf("Cancel"))
        assertEquals(texts.toString(), listOf("EPUB", "EPUB"), formats)
        screen.tap("Cancel")
        assertFalse(screen.shows("Select file format"))
        // Read on it asks for the format as well.
        screen.longTap("Emma")
        screen.tap("Read again")
        screen.await("Select file format")
        screen.tap("Cancel")

        // Offline, Download on a book's sheet and a tap on a book say so, until Got it.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        fun noConnection() {
            screen.await("No connection")
            screen.tap("Got it")
            assertFalse(screen.shows("No connection"))
        }
        screen.longTap("Moby Dick")
        screen.tap("Download")
        noConnection()
        screen.tap("Moby Dick")
        noConnection()
        online()

        // The continue-reading bar (the mini reader on): Walden downloaded, opened in the reader and left; the bar
        // shows it, the book last opened.
        runBlocking { (component.miniReaderRepositoryProvider.get() as reader.MiniReaderRepository).setVisible(true) }
        // The view toggle, a tab, is selected only for the view shown: in the grid "List view" is not, nor "Grid view" in the list.
        assertEquals(false, screen.await("List view").config.getOrNull(SemanticsProperties.Selected))
        screen.tap("List view")
        assertEquals(false, screen.await("Grid view").config.getOrNull(SemanticsProperties.Selected))
        screen.tap("Walden, Henry Thoreau")
        await("Walden downloaded (shown: ${screen.allTexts()})", 60) {
            screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.StateDescription) == "Downloaded" }
        }
        screen.tap("Walden, Henry Thoreau")
        await("the reader (shown: ${screen.allTexts()})") { (!screen.shows("All e-books")).takeIf { it } }
        activity.onBackPressedDispatcher.onBackPressed()
        screen.await("Walden, Henry Thoreau")
        // The reader saves the book's reading state as its position changes (the engine's page, behind its licence here,
        // reports none): saved as the reader saves it.
        runBlocking {
            val publications = component.publicationRepositoryDelegate.get() as PublicationRepository
            val walden = publications.observeTables().first().first { it.title == "Walden" }
            (component.readerRepositoryProvider.get() as ReaderRepository).saveFileState(publications.findFileState(walden.fileStates.first().hashFile)!!)
        }
        screen.await("Walden by Henry Thoreau")

        // A tap on Emma (two files, neither on the device) asks for the format too, each by its name; the one
        // chosen downloads.
        screen.tap("Emma, Jane Austen")
        screen.await("Select file format")
        val shown = screen.allTexts()
        assertEquals(shown.toString(), listOf("EPUB", "EPUB"), shown.subList(shown.indexOf("Choose the format to open this book in.") + 1, shown.indexOf("Cancel")))
        screen.tap("EPUB")
        await("Emma downloaded too (shown: ${screen.allTexts()})", 60) {
            screen.find("Emma, Jane Austen")?.takeIf { it.config.getOrNull(SemanticsProperties.StateDescription) == "Downloaded" }
        }

        // Walden changed at the store: the settings' refresh downloads it again, and the settings stay on screen.
        val changed = File(app.dir, "b0.epub").also { LibraryFixture.epub(it, "urn:isbn:0", "Walden", "Henry Thoreau", listOf("Economy")) }
        val hash = MessageDigest.getInstance("SHA-256").digest(changed.readBytes()).joinToString("") { "%02x".format(it) }
        val readers = readersShown(activity)
        screen.tap("Settings")
        val publications = component.publicationRepositoryDelegate.get() as PublicationRepository
        await("the changed file downloaded", 60) { runBlocking { publications.findFileState(hash) }?.href }
        repeat(20) { await("a frame") { true }; Thread.sleep(100) }
        screen.await("Refresh library")
        assertEquals(emptyList<String?>(), readers)

        Unit
    }
}
