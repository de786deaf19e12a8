/*
 * Syncs a FileState whose href names a file not yet written, builds BookReaderViewModel through
 * ProviderFactory with hashFile in its SavedStateHandle, and waits for an error dialog that keeps
 * the reader open. After a small valid EPUB is written to that path, ResetIntent reloads it. The
 * test then expects a Back navigation side effect, a cleared dialog and an Opening file state
 * status. The local await helper idles the main Looper between polls so that posted work runs.
 */
package app.reader

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.model.FileState
import app.publication.PublicationRepository
import app.reader.intent.ResetIntent
import app.reader.state2.Opening
import com.evderio.reader.EbooksApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 23: the reader screen's view model takes the book's hashFile from its route, finds the file state, imports the
 * file and shows a retryable error dialog while it can't; the reload then opens it, and with no engine attached (the
 * engine view stays behind its licence) the reader closes.
 */
@RunWith(RobolectricTestRunner::class)
class BookReaderViewModelTest {
    /**
     * Read from the Robolectric application each time it is used.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent

    /**
     * Up to 400 polls 25 ms apart, about 10 seconds in all; each poll first runs pending
     * main-thread work, then returns the first non-null value.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        // fail always throws, but its declared return type is not Nothing; the throw lets the
        // function end without returning a T.
        fail("timed out"); throw AssertionError()
    }

    /**
     * A minimal EPUB: the mimetype, a container that points at content.opf, and a package with the
     * single spine item c1.xhtml.
     */
    private fun writeEpub(f: File) = ZipOutputStream(f.outputStream()).use { zip ->
        fun put(n: String, text: String) { zip.putNextEntry(ZipEntry(n)); zip.write(text.toByteArray()); zip.closeEntry() }
        put("mimetype", "application/epub+zip")
        put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
        put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:2</dc:identifier><dc:title>T</dc:title></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
        put("c1.xhtml", "<html><body><p>one</p></body></html>")
    }

    @Test
    fun routeHashFileLoadsTheFileStateShowsTheErrorAndReloads() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "later.epub")
        // The href names later.epub before the file exists, so the first import fails.
        val fileState = FileState("pub-23", null, "hash-23", 0, "{}", "application/epub+zip", null, null, null, Uri.fromFile(file).toString())
        runBlocking { (component.publicationRepositoryDelegate.get() as PublicationRepository).syncPublication(fileState) }

        // The route argument is supplied through SavedStateHandle under the key hashFile.
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-23")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel
        val dialog = await { viewModel.menuState.value.errorDialogState }
        assertEquals(false, dialog.shouldCloseReaderOnDismiss)
        assertEquals("hash-23", viewModel.locatorController.state.value.openedFileFormat?.hashFile)
        // No side effect yet: the failed import must not navigate away.
        assertNull(viewModel.sideEffects.tryReceive().getOrNull())

        writeEpub(file)
        // ResetIntent retries the import, now with the file on disk.
        viewModel.handleIntent(ResetIntent)
        val effect = await { viewModel.sideEffects.tryReceive().getOrNull() }
        // Back is the first side effect received after the reset.
        assertEquals(BookReaderContract.SideEffect.Navigate(BookReaderContract.NavigationDestination.Back), effect)
        assertNull(viewModel.menuState.value.errorDialogState)
        assertNotNull(viewModel.locatorController.state.value.fileStateStatus as? Opening)
    }
}
