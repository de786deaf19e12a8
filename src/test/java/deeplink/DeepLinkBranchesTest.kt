package deeplink

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.database2.MainViewModel
import app.database2.NavigateToReader
import app.publication.PublicationRepository
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import main.NoConnectionError
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import publication.Downloaded

/**
 * Job 20, the outcomes the first deep-link test does not reach: a format the book is not sold in is not found, a link
 * while offline reports no connection, and a link to a downloaded book opens the reader in the root NavHost.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkBranchesTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun otherFormatNotFoundOfflineNoConnectionDownloadedOpensTheReader() = with(app) {
        // WorkManager runs the download at once in the app's default process.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true // Compose then keeps the activity's composition data, where the root NavHost's controller is found.
        val activity = activity()
        val main = activity.viewModel<MainViewModel>()
        val library = activity.viewModel<LibraryViewModel>()
        signIn()
        await("library fetched") { library.stateFlow.value.books.singleOrNull() }
        fun open(type: String) = activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.deeplink.example/open?id=urn:isbn:0&type=$type")))

        open("application/pdf")
        await("no PDF of the book") { main.mainStateFlow.value.showDeepLinkError.takeIf { it } }

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val error = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { main.events.first() }
        open("application/epub+zip")
        assertEquals(NoConnectionError, await("no connection") { error.takeIf { it.isCompleted }?.let { runBlocking { it.await() } } })

        online()
        open("application/epub+zip")
        await("downloaded") { library.stateFlow.value.books.single().takeIf { it.downloadUiStatus == Downloaded } }
        // The reader that a host (the root one: the tabs' host has no reader) shows; it then closes, its engine being
        // behind the licence.
        val shown = readersShown(activity)
        val navigation = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { main.navigationEventsFlow.first() }
        open("application/epub+zip")
        val reader = await("reader opened") { navigation.takeIf { it.isCompleted }?.let { runBlocking { it.await() } } } as NavigateToReader
        val repository = component.publicationRepositoryDelegate.get() as PublicationRepository
        assertNotNull(runBlocking { repository.findFileState(reader.hashFile) }!!.href)
        assertEquals(reader.hashFile, await("reader shown") { shown.firstOrNull() })
    }
}
