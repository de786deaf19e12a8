/*
 * Saves and reads per-hash copy-rights snapshots for a signed-in account. It then runs the copy
 * use case before and after a publication is opened. The account must be saved first, since the
 * stored document id is built from it.
 */
package app.retriever

import app.database2.AppComponent
import app.library2.BookmarkStore
import app.model.RenroVanSnapshot
import android.net.Uri
import app.copy.CopyTextWithRightsCheckUseCase
import app.reader6.LcpBook
import app.reader6.PublicationCopyRights
import app.reader6.ReaderRepository
import org.readium.r2.shared.util.mediatype.MediaType
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.renrovan.RenroVanRepository
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stores.ProgressStore

/** Job 27: copying selected text is checked against the open book's copy rights; the LCP copy quota is kept in user.lcp_rights. */
@RunWith(RobolectricTestRunner::class)
class LcpCopyLimiterTest {
    /**
     * Each call rewrites book.epub in filesDir with one chapter containing "some text".
     */
    private fun epub(): File = File(RuntimeEnvironment.getApplication().filesDir, "book.epub").also { f ->
        ZipOutputStream(f.outputStream()).use { zip ->
            fun put(n: String, text: String) { zip.putNextEntry(ZipEntry(n)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:isbn:1</dc:identifier><dc:title>One</dc:title><dc:language>en</dc:language></metadata><manifest><item id="c1" href="ch1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            put("ch1.xhtml", "<html><body><p>some text</p></body></html>")
        }
    }

    @Test
    fun copyQuotaIsStoredPerFileAndCopyWithoutPublicationFails() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        (component.collectionRepositoryProvider.get() as ProgressStore)
            .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        component.lazyStateProvider.get() as BookmarkStore
        val rights = component.loaderProvider.get() as RenroVanRepository
        // Nothing is stored for hash1 yet, so the fetch gives null.
        assertNull(rights.fetchSnapshot("hash1"))
        rights.saveSnapshot(RenroVanSnapshot("hash1", "lic-1", null, 100, 5))
        rights.saveSnapshot(RenroVanSnapshot("hash2", "lic-2", null, null, null))
        val stored = rights.fetchSnapshot("hash1")!!
        // The id is built from issuer, subject and hash: "acme", "42", "hash1" give
        // "acme-42-hash1-lcp-rights". The counts read back are 100 and 5.
        assertEquals(listOf("lic-1", "acme-42-hash1-lcp-rights", 100, 5),
            listOf(stored.licenseId, stored.couchBaseDocId, stored.charactersToCopyLeft, stored.pagesToPrintLeft))
        // A later count replaces the stored one in the same document.
        rights.saveSnapshot(stored.copy(charactersToCopyLeft = 70))
        assertEquals(70, rights.fetchSnapshot("hash1")!!.charactersToCopyLeft)
        // Null counts stay null when read back.
        assertNull(rights.fetchSnapshot("hash2")!!.charactersToCopyLeft)

        // Copying needs an open publication; a book without an LCP licence has no copy limit.
        val copy = CopyTextWithRightsCheckUseCase(component.chapterSourceProvider.get() as PublicationCopyRights)
        // No publication is open yet, so the check returns a failure.
        assertTrue(copy("some text").isFailure)
        val repository = component.readerRepositoryProvider.get() as ReaderRepository
        assertTrue(repository.openPublication(LcpBook(Uri.fromFile(epub()).toString(), "{}", MediaType.C, null, "hash1")) is mo.w_2)
        // hash1 has a stored snapshot with 70 characters left, yet copying the opened book reports
        // no count at all.
        assertEquals(Result.success(null), copy("some text"))
        assertNull(copy.license)
    }
}
