/*
 * Drives the reader repository directly, with no screen. loadFileState turns a stored file state
 * into a book, and openPublication turns that book into a ReaderBook or an error whose source is
 * checked. Each case writes its file into the app's files folder, with EPUBs zipped in place, so
 * it controls exactly what the repository finds on disk. Results are cast to mo.v_2 or mo.w_2 and
 * their value is read; a wrong cast fails the test with a ClassCastException instead of an
 * assertion message.
 */
package app.reader6

import android.net.Uri
import app.database2.AppComponent
import app.locator.SimpleLocatorData
import app.model.FileState
import app.publication.errors.ImportCauseError
import app.publication.errors.PublicationSourceError
import app.publication.errors.PublicationSourceError2
import app.publication.errors.UnsupportedAssetError
import com.evderio.reader.EbooksApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.util.mediatype.MediaType
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 23: the reader repository's branches before the engine: a file state without href, or whose file is gone,
 * gives no book; a missing, unreadable or ADEPT-protected file fails the open with its source error; a PDF opens
 * without a publication but with its stored position, and a stored position that can't be read is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class OpenBookErrorsTest {
    /**
     * Both are getters, not stored values: each use fetches the files folder again and asks the
     * component's provider for a repository again.
     */
    private val dir get() = RuntimeEnvironment.getApplication().filesDir
    private val repository get() =
        ((RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent).readerRepositoryProvider.get() as ReaderRepository

    /**
     * Writes a minimal EPUB 3: the mimetype, a container.xml naming content.opf, and one spine
     * chapter. With adept set, it also holds META-INF/rights.xml, the only difference between the
     * two variants.
     */
    private fun epub(name: String, adept: Boolean = false): File = File(dir, name).also { f ->
        ZipOutputStream(f.outputStream()).use { zip ->
            fun put(n: String, text: String) { zip.putNextEntry(ZipEntry(n)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:3</dc:identifier><dc:title>T</dc:title></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            put("c1.xhtml", "<html><body><p>one</p></body></html>")
            if (adept) put("META-INF/rights.xml", "<adept:rights xmlns:adept=\"http://ns.adobe.com/adept\"/>")
        }
    }

    /**
     * The stored position is passed to LcpBook as raw text and defaults to an empty JSON object.
     * runBlocking waits for the suspending open, so its result can be asserted in line.
     */
    private fun open(file: File, mediaType: MediaType, position: String = "{}") = runBlocking {
        repository.openPublication(LcpBook(Uri.fromFile(file).toString(), position, mediaType, null, file.name))
    }

    /**
     * Assumes the result is mo.v_2 holding a PublicationSourceError, and returns its source, the
     * nested error that each open case checks.
     */
    private fun sourceError(result: mo.x_2<ReaderBook, *>) = ((result as mo.v_2<*>).value as PublicationSourceError).source

    @Test
    fun fileStateOpenErrorsAndPositions() {
        // Every field but href is fixed, so the passphrase string and the hash "h" given here are
        // what the loaded book must carry back.
        fun state(href: String?) = FileState("pub", null, "h", 0, "{}", "application/epub+zip", null, "cGFzcw==", null, href)
        assertTrue((runBlocking { repository.loadFileState(state(null)) } as mo.v_2<*>).value is ImportCauseError)
        // An href to a file that was never written also gives mo.v_2; only the result's type is
        // checked here.
        assertTrue(runBlocking { repository.loadFileState(state(Uri.fromFile(File(dir, "gone.epub")).toString())) } is mo.v_2)
        // For an existing file, the LcpBook keeps the state's passphrase and hash, and its media
        // type comes out as MediaType.EPUB from the state's string.
        val lcpBook = (runBlocking { repository.loadFileState(state(Uri.fromFile(epub("here.epub")).toString())) } as mo.w_2<LcpBook>).value
        assertEquals(listOf("cGFzcw==", "h", MediaType.EPUB), listOf(lcpBook.passphrase, lcpBook.hashFile, lcpBook.mediaType))

        // A path with no file gives PublicationSourceError2 as the source. A file that exists but
        // is not a zip, and a well-formed EPUB with the rights entry, both give
        // UnsupportedAssetError.
        assertTrue(sourceError(open(File(dir, "missing.epub"), MediaType.EPUB)) is PublicationSourceError2)
        val corrupt = File(dir, "corrupt.epub").apply { writeText("not a book") }
        assertTrue(sourceError(open(corrupt, MediaType.EPUB)) is UnsupportedAssetError)
        assertTrue(sourceError(open(epub("adept.epub", adept = true), MediaType.EPUB)) is UnsupportedAssetError)

        // Only a header and an end marker, yet the book opens, because it comes back without a
        // publication.
        val pdf = File(dir, "book.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // The stored position's sourceUrl and empty selectors list become the book's
        // SimpleLocatorData.
        val book = (open(pdf, MediaType.c0, """{"sourceUrl":"page-3","selectors":[]}""") as mo.w_2<ReaderBook>).value
        assertNull(book.publication)
        assertEquals(SimpleLocatorData("page-3", emptyList<String>()), book.position)

        // Position text that is not JSON gives a null position, while the EPUB itself still opens
        // with a publication.
        val epubBook = (open(epub("pos.epub"), MediaType.EPUB, "not json") as mo.w_2<ReaderBook>).value
        assertNotNull(epubBook.publication)
        assertNull(epubBook.position)
    }
}
