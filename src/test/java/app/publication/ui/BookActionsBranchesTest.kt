/*
 * Uses a one-book LibraryFixture shared by the class, with the activity's LibraryViewModel and
 * MainViewModel, to run three book menu branches in order. With network capabilities emptied, a
 * download must emit ShowConnectivityError on the library's events. Back online, the book is
 * downloaded, marked finished and opened, which must clear the finished status and put Open(hash)
 * into the main state and the shown readers. Last, the file's path is read from its FileState and
 * the delete action must remove the file.
 */
package app.publication.ui

import android.net.ConnectivityManager
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import app.database2.MainViewModel
import app.library.ShowConnectivityError
import app.publication.PublicationRepository
import app.reader.state.Open
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import publication.Downloaded
import publication.Finished
import publication.NotDownloaded
import java.io.File

/**
 * Job 14, the branches of the book menu: a download while offline shows the connectivity error; a finished book that
 * is opened again is reset to not read and opens in the reader (the root NavHost shows it); removing the download deletes the file.
 */
@RunWith(RobolectricTestRunner::class)
class BookActionsBranchesTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun offlineDownloadReadAgainAndRemoveDownload() = with(app) {
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        isDebugInspectorInfoEnabled = true
        val activity = activity()
        val library = activity.viewModel<LibraryViewModel>()
        val main = activity.viewModel<MainViewModel>()
        signIn()
        fun book() = library.stateFlow.value.books.singleOrNull()
        // Waits until the fetched book carries file formats, since the download and open steps
        // below read them.
        await("library fetched") { book()?.takeIf { it.listFileFormats.isNotEmpty() } }

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // A NetworkCapabilities with no capabilities set on the active network makes the device
        // look offline to code that reads them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Started UNDISPATCHED on Unconfined, so the collector is already suspended on events
        // before the action below runs and catches the first event it emits.
        val event = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { library.events.first() }
        library.onBookMenuAction(DownloadBookAction(book()!!))
        // The deferred is awaited only once it is complete, so runBlocking returns at once.
        assertEquals(ShowConnectivityError, await("connectivity error") { event.takeIf { it.isCompleted }?.let { runBlocking { it.await() } } })

        online()
        library.onBookMenuAction(DownloadBookAction(book()!!))
        await("downloaded") { book()?.takeIf { it.downloadUiStatus == Downloaded } }
        library.onBookMenuAction(MarkAsReadAction(book()!!))
        await("finished") { book()?.takeIf { it.readStatusBook is Finished } }
        // Taken before the open action, so the first entry seen afterwards is the hash of the
        // reader that action shows.
        val shown = readersShown(activity)
        library.onBookMenuAction(OpenBookAction(book()!!))
        // Opening a finished book resets its read status, so this waits for it to stop being
        // Finished.
        await("read again") { book()?.takeIf { it.readStatusBook !is Finished } }
        val hash = book()!!.listFileFormats.single().hashFile
        assertEquals(Open(hash), await("reader opened") { main.mainStateFlow.value.readerState as? Open })
        assertEquals(hash, await("reader shown") { shown.firstOrNull() })

        val repository = component.publicationRepositoryDelegate.get() as PublicationRepository
        // The FileState's href is a file URI, and its path is the file the delete action must
        // remove.
        val file = File(android.net.Uri.parse(runBlocking { repository.findFileState(hash) }!!.href).path!!)
        library.onBookMenuAction(DeleteBookAction(book()!!))
        await("download removed") { book()?.takeIf { it.downloadUiStatus == NotDownloaded } }
        assertFalse(file.exists())
        Unit
    }
}
