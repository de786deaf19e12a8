/*
 * Builds a one-entry EPUB zip on disk, opens it through a ParcelDataSource and registers the
 * resulting ZipResourceProvider under provider id 1 in a fresh ReadingSessionRegistry. A
 * ResourceWebViewClient with an empty PathRouter then answers requests whose resourceUrl query
 * names an entry. A differently cased path must still return the entry's bytes with status 200,
 * and an absent entry must give 500.
 */
package app.nativebridge

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.WebResourceRequest
import app.reader7.ParcelDataSource
import app.reader8.ReadingSessionRegistry
import app.reader8.ResourceProviderId
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ZipResourceProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import webassets.PathRouter
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 24: a book's entries served at the internal host are looked up by exact path, then regardless of case; an
 * entry the book doesn't hold fails the request with a server error.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceLookupTest {
    /**
     * Only the URL varies between requests; the method is always GET and no headers are sent, so
     * the client's handling depends on the URL alone.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun entriesAreFoundIgnoringCaseAndMissingOnesFail() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "lookup.epub")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("OEBPS/ch1.xhtml")); zip.write("<p>one</p>".toByteArray()); zip.closeEntry()
        }
        val registry = ReadingSessionRegistry()
        val source = ParcelDataSource(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        // The cast assumes creation succeeds; any other TelnetroResult ends the test with a
        // ClassCastException.
        registry.contentCache[ResourceProviderId(1)] = (runBlocking { ZipResourceProvider.create(source) } as TelnetroResult.Success).data
        // The router has no rules, so only the client's own resourceprovider handling can answer;
        // the lambda hands back the same registry on each call.
        val client = ResourceWebViewClient(PathRouter(emptyList()), { registry })
        // The !! asserts that the client intercepts each such request rather than returning null.
        fun get(path: String) = client.shouldInterceptRequest(null,
            request("https://appinternal.telnetro.com/resourceprovider/1?resourceUrl=$path"))!!

        // Both the directory and the file name differ in case from the stored OEBPS/ch1.xhtml, so
        // only the case-insensitive lookup can match.
        val other = get("oebps/CH1.XHTML")
        assertEquals(200, other.statusCode)
        assertEquals("<p>one</p>", other.data.readBytes().decodeToString())
        // ch2.xhtml is not in the zip, and the client reports that as 500 rather than 404.
        assertEquals(500, get("OEBPS/ch2.xhtml").statusCode)
    }
}
