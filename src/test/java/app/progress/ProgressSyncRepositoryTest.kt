/*
 * Starts StandInServers once for the class, signs in with SyncSignIn and takes the reader and
 * publication repositories from its component. A local FileState is inserted and then saved with
 * new progress and position through ReaderRepository. The test waits for the gateway's file_state
 * document and for the local state to record that document's id. It then writes a changed copy of
 * the document to the gateway and waits until the local state takes its progress and position
 * while keeping the local href.
 */
package app.progress

import app.account3.SyncSignIn
import app.model.FileState
import app.publication.PublicationRepository
import app.reader6.ReaderRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServers
import java.nio.file.Files

/**
 * Job 22: the reader saves a file's position and progress (file_state), which reaches the gateway; a position that
 * another device sets there comes back into the reader's file state.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressSyncRepositoryTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() { System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/") }

        @JvmStatic @AfterClass
        fun stopServers() { servers.stop(); System.clearProperty("reader.server") }
    }

    @Test
    fun positionGoesToTheGatewayAndOneFromAnotherDeviceComesBack() = runBlocking {
        val signIn = SyncSignIn(null)
        // The sessions come as the app fetches them after sign-in.
        signIn.library.accountService.updateSessionData()
        val reader = signIn.component.readerRepositoryProvider.get() as ReaderRepository
        val publications = signIn.component.publicationRepositoryDelegate.get() as PublicationRepository
        // The file id f00d is what the gateway document is keyed by and what findFileState looks
        // up; progress starts at 10 with an empty JSON position.
        val local = FileState("urn:isbn:1", null, "f00d", 10, "{}", "application/epub+zip", null, null, 0, "file:///book.epub")
        publications.syncPublication(local)

        reader.saveFileState(local.copy(progress = 40, position = """{"href":"ch1.xhtml","progression":0.5}"""))
        // The document id joins the issuer, the user's subject and the file id with hyphens, as in
        // issuer-sub-f00d.
        val docId = "${signIn.issuer}-${StandInServers.USER_SUB}-f00d"
        val pushed = SyncSignIn.await { signIn.remoteDocs("user.user.file_state")[docId] }
        assertEquals(40, pushed.getInt("progress"))
        assertEquals("f00d", pushed.getString("fileId"))
        assertEquals(docId, SyncSignIn.await { publications.findFileState("f00d")?.couchBaseFileStateId })

        val elsewhere = """{"href":"ch2.xhtml","progression":0.25}"""
        // The copy keeps the pushed document's id and fields but carries a new revision and
        // another device's values.
        signIn.writeRemote("user.user.file_state", JSONObject(pushed.toString()).put("_rev", "9-otherdevice")
            .put("currentPosition", elsewhere).put("progress", 75).put("deviceFingerprint", "tablet").put("dateLastOpened", "2026-12-16T15:00:00Z"))
        val state = SyncSignIn.await { publications.findFileState("f00d")?.takeIf { it.progress == 75 } }
        assertEquals(elsewhere, state.position)
        // href is the local file URI and is not taken from the remote document, so it stays as
        // saved.
        assertEquals("file:///book.epub", state.href)
    }
}
