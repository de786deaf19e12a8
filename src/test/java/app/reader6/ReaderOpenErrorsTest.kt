package app.reader6

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.publication.PublicationRepository
import app.reading.LibraryFixture
import app.reading.Screen
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 23's error paths, from the library as a user: a downloaded book whose file was removed shows "Unable to open
 * book" and "The file was not found.", and its Reload imports it again (the file back, the book opens); an
 * ADEPT-protected EPUB and an LCP-protected one each show the restricted text (without liblcp no LCP service opens the
 * licence, so there is no LCP error to show), and a book whose package document does not parse or is missing shows the invalid-book text.
 */
// A tall screen, so that the library's list shows its three books.
@Config(qualifiers = "w360dp-h900dp")
@RunWith(RobolectricTestRunner::class)
class ReaderOpenErrorsTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() {
            app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen")
            protectedEpub(File(app.dir, "b2.epub"), "Walden", "META-INF/rights.xml", "<adept:rights xmlns:adept=\"http://ns.adobe.com/adept\"/>")
        }

        @JvmStatic @AfterClass
        fun stop() = app.stop()

        /** A store EPUB holding [entry] (ADEPT's rights or LCP's licence document), whose container.xml names [opf]. */
        fun protectedEpub(file: File, title: String, entry: String, text: String, opf: String = "content.opf") = ZipOutputStream(file.outputStream()).use { zip ->
            fun put(n: String, t: String) { zip.putNextEntry(ZipEntry(n)); zip.write(t.toByteArray()); zip.closeEntry() }
            put("mimetype", "application/epub+zip")
            put("META-INF/container.xml", """<container xmlns="urn:oasis:names:tc:opendocument:xmlns:container" version="1.0"><rootfiles><rootfile full-path="$opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
            put("content.opf", """<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">urn:title:$title</dc:identifier><dc:title>$title</dc:title><dc:creator>Henry Thoreau</dc:creator><dc:language>en</dc:language></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
            put("c1.xhtml", "<html><body><p>$title</p></body></html>")
            put(entry, text)
        }
    }

    private fun logs(text: String) = ShadowLog.getLogsForTag("BookReaderFlow").count { it.msg.startsWith(text) }

    @Test
    fun removedFileReloadsAndProtectedBooksShowTheirErrors() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        val screen = Screen(app)
        val activity = activity()
        signIn()
        val books = listOf("Moby Dick, Herman Melville", "Emma, Jane Austen", "Walden, Henry Thoreau")
        screen.tap("List view")
        books.forEach { screen.await(it, 60) }
        books.forEachIndexed { i, book ->
            screen.tap(book)
            val done = await("$book downloaded (shown: ${screen.allTexts()})", 60) {
                screen.nodes().count { it.config.getOrNull(SemanticsProperties.StateDescription) == "Downloaded" }.takeIf { it == i + 1 }
            }
            assertTrue(done == i + 1)
        }
        val repository = component.publicationRepositoryDelegate.get() as PublicationRepository
        fun downloaded(store: String): File {
            val hash = MessageDigest.getInstance("SHA-256").digest(File(dir, store).readBytes()).joinToString("") { "%02x".format(it) }
            return File(Uri.parse(runBlocking { repository.findFileState(hash) }!!.href).path!!)
        }

        val moby = downloaded("b0.epub")
        val kept = moby.readBytes()
        moby.delete()
        screen.tap(books[0])
        screen.await("Unable to open book")
        screen.await("The file was not found.")
        moby.writeBytes(kept)
        val imports = logs("importFromLocalStorage: starting")
        val opened = logs("openBook: opened OK")
        screen.tap("Reload")
        await("imported again and opened") { (logs("openBook: opened OK") > opened).takeIf { it } }
        assertTrue(logs("importFromLocalStorage: starting") > imports)
        assertFalse(screen.shows("Unable to open book"))
        activity.onBackPressedDispatcher.onBackPressed()
        screen.await(books[1])

        protectedEpub(downloaded("b1.epub"), "Emma", "META-INF/license.lcpl", """{"id":"emma"}""")
        screen.tap(books[1])
        screen.await("Unable to open book")
        screen.await("Access to this book is restricted.")
        activity.onBackPressedDispatcher.onBackPressed()
        screen.await(books[2])

        screen.tap(books[2])
        screen.await("Unable to open book")
        screen.await("Access to this book is restricted.")
        activity.onBackPressedDispatcher.onBackPressed()
        screen.await(books[0])

        // A package document that does not parse is an invalid book, with its own text.
        protectedEpub(moby, "Moby <Dick", "META-INF/extra.txt", "")
        screen.tap(books[0])
        screen.await("Unable to open book")
        screen.await("The book is invalid.")
        assertFalse(screen.shows("Access to this book is restricted."))
        // So is one whose container.xml names a package document that is not there.
        activity.onBackPressedDispatcher.onBackPressed()
        protectedEpub(moby, "Moby Dick", "META-INF/extra.txt", "", "missing.opf")
        screen.tap(books[0])
        screen.await("The book is invalid.")
        Unit
    }
}
