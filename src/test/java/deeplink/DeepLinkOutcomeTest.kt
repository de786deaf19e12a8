/*
 * Uses a one-book LibraryFixture shared by the class. The test brings the device online, starts
 * the activity, signs in and sends two links to onNewIntent, awaiting each outcome on the view
 * models' state flows.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import app.database2.MainViewModel
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publication.NotDownloaded

/** Job 20: a link delivered to MainActivity.onNewIntent fetches the library; an unknown book shows the error, a known one starts its download. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkOutcomeTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun unknownBookShowsTheErrorAndAKnownOneStartsItsDownload() = with(app) {
        online()
        val activity = activity()
        val main = activity.viewModel<MainViewModel>()
        signIn()
        fun open(id: String) = activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.deeplink.example/open?id=$id&type=application/epub+zip")))
        open("urn:isbn:404")
        // takeIf turns false into null, so await keeps polling until the error flag becomes true.
        await("deep-link error") { main.mainStateFlow.value.showDeepLinkError.takeIf { it } }
        open("urn:isbn:0")
        val library = activity.viewModel<LibraryViewModel>()
        // Any status other than NotDownloaded ends the wait, so the test passes whether the
        // download is still running or already done.
        val status = await("download started") { library.stateFlow.value.books.singleOrNull()?.downloadUiStatus?.takeIf { it != NotDownloaded } }
        println("DEEPLINK STATUS: $status")
        assertFalse(main.mainStateFlow.value.formatSwitchData != null)
    }
}
