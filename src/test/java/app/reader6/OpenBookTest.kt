/*
 * Opens a two-chapter EPUB 3 through the reader repository and checks what its publication holds
 * against the title, the spine and the nav document. Then the same book with an LCP licence entry
 * added must not open. Each book is written into the app's files folder before it is opened. open
 * asks the application component's provider for a repository on every call.
 */
package app.reader6

import android.net.Uri
import app.database2.AppComponent
import com.evderio.reader.EbooksApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** Job 23: the reader repository opens an EPUB made here and refuses an LCP-protected one. */
@RunWith(RobolectricTestRunner::class)
class OpenBookTest {
    /**
     * The package document sits under OEBPS/, so the chapter paths checked later keep that prefix.
     * The nav document links both chapters with their titles, and lcp adds META-INF/license.lcpl
     * with a small JSON body.
     */
    private fun epub(name: String, lcp: Boolean): File = File(RuntimeEnvironment.getApplication().filesDir, name).also { f ->
        ZipOutputStream(f.outputStream()).use { zip ->
            fun put(n: String, text: String) { zip.putNextEntry(ZipEntry(n)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("OEBPS/content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:1</dc:identifier><dc:title>Two Chapters</dc:title><dc:language>en</dc:language></metadata><manifest><item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/><item id="c1" href="ch1.xhtml" media-type="application/xhtml+xml"/><item id="c2" href="ch2.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""")
            put("OEBPS/nav.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body><nav epub:type="toc"><ol><li><a href="ch1.xhtml">One</a></li><li><a href="ch2.xhtml">Two</a></li></ol></nav></body></html>""")
            put("OEBPS/ch1.xhtml", "<html><body><p>one</p></body></html>")
            put("OEBPS/ch2.xhtml", "<html><body><p>two</p></body></html>")
            if (lcp) put("META-INF/license.lcpl", """{"id":"x"}""")
        }
    }

    /**
     * Always passes an empty JSON position and MediaType.C, whatever the file; the call blocks
     * until the suspending open returns.
     */
    private fun open(file: File): mo.x_2<ReaderBook, *> {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        val repository = component.readerRepositoryProvider.get() as ReaderRepository
        return runBlocking { repository.openPublication(LcpBook(Uri.fromFile(file).toString(), "{}", MediaType.C, null, file.name)) }
    }

    @Test
    fun opensAnEpubAndRefusesLcp() {
        // The cast to mo.w_2 and the !! on publication each fail the test outright if this book
        // does not open with a publication.
        val book = (open(epub("book.epub", lcp = false)) as mo.w_2<ReaderBook>).value
        val manifest = book.publication!!.a
        assertEquals("Two Chapters", manifest.b.T["title"])
        // The expected paths are the two spine chapters, in spine order and with the OEBPS/
        // prefix. The expected names are the nav document's link texts.
        assertEquals(listOf("OEBPS/ch1.xhtml", "OEBPS/ch2.xhtml"), manifest.d.map { it.a.toString() })
        assertEquals(listOf("One", "Two"), manifest.f.map { it.c })
        // The content is identical except for the licence entry, so only that entry can make this
        // open come back as mo.v_2.
        assertTrue(open(epub("lcp.epub", lcp = true)) is mo.v_2)
    }
}
