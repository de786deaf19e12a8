/*
 * Starts the test servers once for the class and points the "reader.server" property at them, then
 * signs in with no gateway session. A document saved in user.lcp_rights must stay local for 1.5 s,
 * with no replicator made, and reach the gateway only after sessions are fetched.
 */
package app.account3

import app.dispatch2.MutableDocument
import db.collections.CollectionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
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
 * Job 21: an account without gateway sessions starts no replicator, and what is saved meanwhile stays local; once the
 * sessions are fetched, replication starts from the beginning and pushes it.
 */
@RunWith(RobolectricTestRunner::class)
class ReplicationWaitsForSessionsTest {
    companion object {
        private val servers = StandInServers()

        /**
         * The property holds the servers' base address with a trailing slash; it is cleared after
         * the class so other test classes do not inherit it.
         */
        @JvmStatic @BeforeClass
        fun startServers() { System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/") }

        @JvmStatic @AfterClass
        fun stopServers() { servers.stop(); System.clearProperty("reader.server") }
    }

    @Test
    fun noSessionsNoReplicationThenPendingDocumentIsPushed() = runBlocking {
        val signIn = SyncSignIn(null)
        val manager = signIn.library.replicatorsOrchestrator
        CollectionManager().getOrCreateCollection("lcp_rights", "user").save(MutableDocument("r1").apply { setInt(3, "copies") })
        // A fixed wait gives a replicator time to start if one would; without it the null checks
        // could pass before anything had a chance to run.
        delay(1500)
        assertNull(manager.userReplicator)
        assertNull(manager.publicationReplicator)
        // The gateway's changes feed for this keyspace holds no documents for the user.
        assertEquals(emptySet<String>(), signIn.remoteDocs("user.user.lcp_rights").keys)

        signIn.library.accountService.updateSessionData()
        // Polls for up to 30 s until the gateway has "r1", then checks it carries the saved value
        // 3.
        assertEquals(3, SyncSignIn.await { signIn.remoteDocs("user.user.lcp_rights")["r1"] }.getInt("copies"))
    }
}
