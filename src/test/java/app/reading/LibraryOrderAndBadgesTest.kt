package app.reading

import app.publication.ui.DownloadBookAction
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication
import publication.DownloadFailed
import publication.Downloaded
import java.io.File

/**
 * Job 13: with no sort chosen the library lists the books most recently acquired first; a book's badge says
 * downloaded once its file is on the device, and download failed when the store no longer has its file.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryOrderAndBadgesTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen", "Walden" to "Henry Thoreau") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun newestAcquiredFirstThenDownloadedAndFailedBadges() = with(app) {
        // The store dates each book's acquisition by its file's time: Moby Dick newest, then Walden, then Emma.
        val day = 86_400_000L
        File(dir, "b0.epub").setLastModified(1_700_000_000_000L + 2 * day)
        File(dir, "b2.epub").setLastModified(1_700_000_000_000L + day)
        File(dir, "b1.epub").setLastModified(1_700_000_000_000L)
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        val library = activity().viewModel<LibraryViewModel>()
        signIn()
        val books = await("three books with their files") { library.stateFlow.value.books.takeIf { it.size == 3 && it.all { b -> b.listFileFormats.isNotEmpty() } } }
        assertEquals(listOf("Moby Dick", "Walden", "Emma"), books.map { it.title })

        fun book(title: String) = library.stateFlow.value.books.single { it.title == title }
        library.onBookMenuAction(DownloadBookAction(book("Moby Dick")))
        await("Moby Dick downloaded") { book("Moby Dick").takeIf { it.downloadUiStatus == Downloaded } }
        File(dir, "b2.epub").renameTo(File(dir, "b2.gone"))
        library.onBookMenuAction(DownloadBookAction(book("Walden")))
        await("Walden failed") { book("Walden").takeIf { it.downloadUiStatus == DownloadFailed } }
        Unit
    }
}
