package app.progress

import app.account3.SyncSignIn
import app.publication.PublicationRepository
import app.reader6.ReaderRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServers
import java.nio.file.Files

/**
 * Job 22, file_state documents from the gateway: one without its "id" field is refused; one for a file this device
 * has no state for makes a new state; saving that state again updates the same document and keeps the fingerprint of
 * the device that made it; one deleted there unlinks the local state.
 */
@RunWith(RobolectricTestRunner::class)
class FileStateRemoteChangesTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() { System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/") }

        @JvmStatic @AfterClass
        fun stopServers() { servers.stop(); System.clearProperty("reader.server") }
    }

    @Test
    fun refusedNewAndUpdatedFileStates() = runBlocking {
        val signIn = SyncSignIn(null)
        signIn.library.accountService.updateSessionData()
        val reader = signIn.component.readerRepositoryProvider.get() as ReaderRepository
        val publications = signIn.component.publicationRepositoryDelegate.get() as PublicationRepository
        fun doc(id: String, fileId: String) = JSONObject().put("_id", id).put("_rev", "1-tablet").put("fileId", fileId)
            .put("currentPosition", """{"href":"ch3.xhtml"}""").put("progress", 30).put("deviceFingerprint", "tablet")
            .put("dateLastOpened", "2026-12-16T15:00:00Z").put("issuer", signIn.issuer).put("userId", StandInServers.USER_SUB)

        signIn.writeRemote("user.user.file_state", doc("no-id", "beef"))
        signIn.writeRemote("user.user.file_state", doc("tablet-cafe", "cafe").put("id", "tablet-cafe"))
        val state = SyncSignIn.await { publications.findFileState("cafe") }
        assertEquals(listOf("tablet-cafe", 30, """{"href":"ch3.xhtml"}""", java.time.Instant.parse("2026-12-16T15:00:00Z").toEpochMilli()),
            listOf(state.couchBaseFileStateId, state.progress, state.position, state.dateLastOpened))
        delay(500)
        assertNull(publications.findFileState("beef"))

        reader.saveFileState(state.copy(progress = 90, position = """{"href":"ch9.xhtml"}"""))
        val pushed = SyncSignIn.await { signIn.remoteDocs("user.user.file_state")["tablet-cafe"]?.takeIf { it.getInt("progress") == 90 } }
        assertEquals(listOf("""{"href":"ch9.xhtml"}""", "tablet", "cafe"),
            listOf(pushed.getString("currentPosition"), pushed.getString("deviceFingerprint"), pushed.getString("fileId")))
        assertEquals(setOf("no-id", "tablet-cafe"), signIn.remoteDocs("user.user.file_state").keys)

        // Deleted on the gateway: the local state loses its document and its position.
        signIn.writeRemote("user.user.file_state", JSONObject().put("_id", "tablet-cafe").put("_rev", "3-tablet").put("_deleted", true))
        assertEquals("{}", SyncSignIn.await { publications.findFileState("cafe")?.takeIf { it.couchBaseFileStateId == null } }.position)
    }
}
