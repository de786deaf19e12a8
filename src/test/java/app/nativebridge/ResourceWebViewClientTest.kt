/*
 * Writes an EPUB zip with one small deflated entry and two stored entries, registers its
 * ParcelDataSource as data source 0 and its ZipResourceProvider as provider 1, and sends one
 * ResourceWebViewClient through each case. Requests under /datasource/ pass through the PathRouter
 * to ResourceResponder, which serves bytes from the session cache. Requests to /resourceprovider/
 * are answered from the content cache. Both paths read the same ReadingSessionRegistry, which the
 * test fills before sending any request.
 */
package app.nativebridge

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.WebResourceRequest
import app.reader7.ParcelDataSource
import app.reader8.DataSourceId
import app.reader8.ReadingSessionRegistry
import app.reader8.ResourceProviderId
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ZipResourceProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import webassets.AssetPathHandler
import webassets.PathRouter
import webassets.PathRule
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 24: the reader web view's request client, with the path rules the reading system view gives it, serves a
 * book's bytes from its registered data source under /datasource/ and its entries from its resource provider at
 * the internal host; other methods, unknown providers and plain http are refused or left alone.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceWebViewClientTest {
    /**
     * The method defaults to GET; passing another one lets the test reach the 405 branch.
     */
    private fun request(url: String, method: String = "GET") = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun servesDataSourceRangesAndProviderResources() {
        // Chunks hold at most 4 MiB (ZipResourceProviderOptions.maxChunkSize), so the stored big.bin takes two, and its
        // second chunk also holds next.bin.
        val big = ByteArray(4 * 1024 * 1024 + 100_000) { (it % 251).toByte() }
        // Filled with one constant value, unlike big's repeating 0..250 pattern, so any of its
        // bytes ending up in big's response would break the assertion on big.
        val next = ByteArray(100_000) { 7 }
        // A STORED entry needs its size and CRC set before putNextEntry, since ZipOutputStream
        // writes them into the local header; the bytes then sit uncompressed in the file at their
        // real length.
        fun stored(name: String, bytes: ByteArray) = ZipEntry(name).apply {
            method = ZipEntry.STORED; size = bytes.size.toLong(); crc = CRC32().apply { update(bytes) }.value
        }
        val file = File(RuntimeEnvironment.getApplication().filesDir, "web.epub")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("OEBPS/ch1.xhtml")); zip.write("<p>one</p>".toByteArray()); zip.closeEntry()
            zip.putNextEntry(stored("OEBPS/big.bin", big)); zip.write(big); zip.closeEntry()
            zip.putNextEntry(stored("OEBPS/next.bin", next)); zip.write(next); zip.closeEntry()
        }
        val registry = ReadingSessionRegistry()
        val source = ParcelDataSource(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        val provider = (runBlocking { ZipResourceProvider.create(source) } as TelnetroResult.Success).data
        // Id 0 is the first number in the /datasource/0/... URLs below, and provider id 1 is the
        // one named by resourceprovider/1.
        registry.sessionCache[DataSourceId(0)] = source
        registry.contentCache[ResourceProviderId(1)] = provider
        // Two rules: /assets/ goes to AssetPathHandler and /datasource/ to a ResourceResponder
        // over the same registry the client gets.
        val client = ResourceWebViewClient(
            PathRouter(listOf(
                PathRule("/assets/", AssetPathHandler(RuntimeEnvironment.getApplication())),
                PathRule("/datasource/", ResourceResponder(registry)),
            )),
            { registry },
        )

        // For data source 0 with 0 and 4, the body is the first four bytes of the zip file itself,
        // not of any entry, so the data source serves raw file bytes.
        val range = client.shouldInterceptRequest(null, request("https://appinternal.reader.example/datasource/0/0/4"))!!
        assertEquals(200, range.statusCode)
        assertArrayEquals(file.readBytes().copyOf(4), range.data.readBytes())
        // Data source 5 was never put in sessionCache, and the responder answers that with 404.
        assertEquals(404, client.shouldInterceptRequest(null, request("https://appinternal.reader.example/datasource/5/0/4"))!!.statusCode)

        val resource = client.shouldInterceptRequest(null,
            request("https://appinternal.telnetro.com/resourceprovider/1?resourceUrl=OEBPS/ch1.xhtml"))!!
        assertEquals(200, resource.statusCode)
        assertEquals("<p>one</p>", resource.data.readBytes().decodeToString())
        // big.bin spans two chunks, so this checks that the provider returns all 4 MiB + 100,000
        // bytes as one contiguous body.
        assertArrayEquals(big, client.shouldInterceptRequest(null,
            request("https://appinternal.telnetro.com/resourceprovider/1?resourceUrl=OEBPS/big.bin"))!!.data.readBytes())
        // Only GET is served; a POST to the same resource URL gets 405.
        assertEquals(405, client.shouldInterceptRequest(null,
            request("https://appinternal.telnetro.com/resourceprovider/1?resourceUrl=OEBPS/ch1.xhtml", "POST"))!!.statusCode)
        // Provider 9 is not in contentCache, which gives 400, unlike the 500 for a missing entry
        // in a known provider.
        assertEquals(400, client.shouldInterceptRequest(null,
            request("https://appinternal.telnetro.com/resourceprovider/9?resourceUrl=OEBPS/ch1.xhtml"))!!.statusCode)
        // Plain http is not intercepted: null leaves the request to the web view.
        assertNull(client.shouldInterceptRequest(null, request("http://appinternal.reader.example/datasource/0/0/4")))
    }
}
