/*
 * Opens a reader view model on a file record whose file is not yet written, and checks that a copy
 * then fails with an error dialog and emits no event. It then writes a one-chapter EPUB at that
 * path, opens it through the reader repository under the same hash, and expects the copy to
 * succeed with no count. A collector on the Unconfined dispatcher records every view-model event,
 * and the steps must run in this order.
 */
package app.retriever

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.model.FileState
import app.publication.PublicationRepository
import app.reader.BookReaderViewModel
import app.reader.CopySuccess
import app.reader6.LcpBook
import app.reader6.ReaderRepository
import app.reader.state2.DynamicMessage
import com.evderio.reader.EbooksApp
import com.evderio.reader.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.util.mediatype.MediaType
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 27: the reader's copy action. Before a book is open the rights check fails and the error dialog says so;
 * once a book without a licence is open, copy and share are allowed and the copy carries no characters-left count.
 */
@RunWith(RobolectricTestRunner::class)
class CopyTextTest {
    /**
     * Polls up to 400 times with 25 ms sleeps, about ten seconds, before failing; the throw after
     * fail gives the function its T return type.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            // Runs work queued on the main looper, so the view model's coroutines advance before
            // the value is read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out"); throw AssertionError()
    }

    @Test
    fun copyFailsBeforeTheBookOpensAndIsUnlimitedWithoutALicence() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        val file = File(RuntimeEnvironment.getApplication().filesDir, "copy.epub")
        // The record's URI points at copy.epub, which is only written further down; hash-27 links
        // it to the view model's saved state.
        runBlocking { (component.publicationRepositoryDelegate.get() as PublicationRepository).syncPublication(
            FileState("pub-27", null, "hash-27", 0, "{}", "application/epub+zip", null, null, null, Uri.fromFile(file).toString())) }
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-27")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel
        val events = ArrayList<Any>()
        // Unconfined starts collecting at once in the calling thread, so events are appended as
        // they are emitted.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { viewModel.events.collect { events += it } }

        // An error dialog appears before any copy; dismissing it means the dialog awaited after
        // onCopyText comes from the copy.
        await { viewModel.menuState.value.errorDialogState }
        viewModel.onDismissError()
        viewModel.onCopyText("some text")
        val dialog = await { viewModel.menuState.value.errorDialogState }
        assertEquals(R.string.publication_error_unexpected, (dialog.descriptionContent as DynamicMessage).userError.stringId)
        // A failed copy emits no event.
        assertTrue(events.isEmpty())
        viewModel.onDismissError()

        // The minimal EPUB: a mimetype, a container pointing at content.opf, and a package whose
        // spine holds one chapter containing "some text".
        ZipOutputStream(file.outputStream()).use { zip ->
            fun put(n: String, text: String) { zip.putNextEntry(ZipEntry(n)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:4</dc:identifier><dc:title>T</dc:title></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            put("c1.xhtml", "<html><body><p>some text</p></body></html>")
        }
        // The reader flow opens the book through the reader repository once its engine is up (the engine stays
        // behind its licence here), which registers it for the copy-rights check.
        val repository = component.readerRepositoryProvider.get() as ReaderRepository
        // Opened under hash-27, the hash used by the record and the view model; only the result's
        // type is checked.
        assertTrue(runBlocking { repository.openPublication(LcpBook(Uri.fromFile(file).toString(), "{}", MediaType.EPUB, null, "hash-27")) } is mo.w_2)
        viewModel.onCopyText("some text")
        // The second field, null, means no characters-left count.
        assertEquals(CopySuccess("some text", null), await { events.firstOrNull() })
        assertNull(viewModel.menuState.value.errorDialogState)
        assertTrue(viewModel.canCopyText() && viewModel.canShareText())
        // Stops the collection so it does not outlive the test.
        collector.cancel()
    }
}
