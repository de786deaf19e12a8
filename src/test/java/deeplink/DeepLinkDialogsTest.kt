package deeplink

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import app.download5.DownloadScheduler
import app.publication.PublicationRepository
import app.reading.LibraryFixture
import app.reading.Screen
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.security.MessageDigest

/**
 * Job 20, what a deep link shows on the main screen: the error dialog of an unknown book (dismissed, it is gone), the
 * no-connection message offline, and, for a book whose other format is downloaded, the offer to switch, which
 * downloads the linked file.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkDialogsTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun errorDialogNoConnectionMessageAndFormatSwitch() = with(app) {
        // WorkManager runs the downloads at once in the app's default process.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        online()
        signIn()
        // Moby Dick is downloaded before the app shows (a download finished under the library opens the reader, whose
        // engine is behind the licence).
        val repository = component.publicationRepositoryDelegate.get() as PublicationRepository
        runBlocking { repository.fetchPublications() }
        val first = sha256(File(dir, "b0.epub"))
        (component.downloadSchedulerProvider.get() as DownloadScheduler).enqueueDownload("urn:isbn:0", first)
        await("the book downloaded") { runBlocking { repository.findFileState(first) }?.href }
        val screen = Screen(app)
        val activity = activity()
        fun open(id: String) = activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.deeplink.example/open?id=$id&type=application/epub+zip")))

        open("urn:isbn:404")
        screen.await("Book not found")
        screen.tap("Got it")
        assertFalse(screen.shows("Book not found"))

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        open("urn:isbn:1")
        screen.await("You are offline. Connect to the internet and try again.")
        screen.tap("Got it")
        online()

        // The store now sells a second file of Moby Dick, listed first: the link asks for it.
        val second = File(dir, "a.epub").also { LibraryFixture.epub(it, "urn:isbn:0", "Moby-Dick; or, The Whale", "Herman Melville") }
        open("urn:isbn:0")
        screen.await("Switch format?")
        screen.tap("Switch")
        await("the linked file downloaded") { runBlocking { repository.findFileState(sha256(second)) }?.href }
        Unit
    }

    private fun sha256(file: File) = MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
