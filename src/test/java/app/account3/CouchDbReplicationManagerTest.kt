package app.account3

import app.dispatch2.MutableDocument
import app.syncstate.Idle
import com.evderio.reader.session_provider_domain.model.SessionData
import db.collections.CollectionManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServers
import java.nio.file.Files

/**
 * Job 21: the account hook starts the two continuous replicators with the account's sessions; the
 * gateway refuses a stale session (401), the app fetches new sessions and restarts them; then documents of the user
 * and publication scopes go to the gateway in the account's channel, and one written there comes back.
 */
@RunWith(RobolectricTestRunner::class)
class CouchDbReplicationManagerTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() { System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/") }

        @JvmStatic @AfterClass
        fun stopServers() { servers.stop(); System.clearProperty("reader.server") }
    }

    @Test
    fun staleSessionIsRefreshedThenBothScopesReplicate() = runBlocking {
        val signIn = SyncSignIn(SessionData("stale", StandInServers.USER_SUB))
        val manager = signIn.library.replicatorsOrchestrator
        val account = SyncSignIn.await { signIn.library.accountService.loadAccount()?.takeIf { it.userSessionData?.sessionId != "stale" } }
        assertNotEquals("stale", account.publicationSessionData!!.sessionId)
        SyncSignIn.await { (manager.userReplicatorStatusFlow.value == Idle && manager.publicationReplicatorStatusFlow.value == Idle).takeIf { it } }
        assertTrue(manager.userReplicator!!.config.continuous && manager.publicationReplicator!!.config.continuous)

        val collections = CollectionManager()
        collections.getOrCreateCollection("file_state", "user").save(MutableDocument("f1").apply { setInt(40, "progress") })
        collections.getOrCreateCollection("bookmark", "publication").save(MutableDocument("b1").apply { setString("Chapter 2", "title") })
        assertEquals(40, SyncSignIn.await { signIn.remoteDocs("user.user.file_state")["f1"] }.getInt("progress"))
        assertEquals("Chapter 2", SyncSignIn.await { signIn.remoteDocs("publication.publication.bookmark")["b1"] }.getString("title"))

        signIn.writeRemote("publication.publication.highlight", org.json.JSONObject().put("_id", "h1").put("_rev", "1-other").put("color", "yellow"))
        val highlight = collections.getOrCreateCollection("highlight", "publication")
        assertEquals("yellow", SyncSignIn.await { highlight.getDocument("h1") }.getString("color"))
        // One restart after the 401: one user and one publication replicator run.
        assertEquals(listOf("CBL replicator publication", "CBL replicator user"),
            Thread.getAllStackTraces().keys.filter { it.isAlive && it.name.startsWith("CBL replicator") }.map { it.name }.sorted())
    }
}
