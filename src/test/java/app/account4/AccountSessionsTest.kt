package app.account4

import app.login.AuthorizationManagerTest
import app.login.DeviceBrowser
import app.tasks.CouchDbConfigStorage
import com.evderio.reader.core.SignedInLibrary
import com.evderio.reader.couch_db.config.CouchDbConfig
import com.evderio.reader.couch_db.config.SyncGateway
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServers
import java.nio.file.Files

/** Job 8: the account fetch keeps the account when one Sync Gateway gives a session, and fails when neither does. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class AccountSessionsTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() {
            // The property is set before any test so that app code resolves its servers from it;
            // it is cleared after the class.
            System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun oneGatewaySessionIsEnoughButNeitherFailsTheFetch() {
        SignedInLibrary.online()
        AuthorizationManagerTest.signIn()
        val component = AuthorizationManagerTest.component()
        val service = component.accountServiceDelegate.get() as AccountService
        // Only the user session is waited for; the publication session is not checked before the
        // config changes.
        AuthorizationManagerTest.await { runBlocking { service.loadAccount() }?.takeIf { it.userSessionData != null } }
        val configs = component.readingSessionProvider.get() as CouchDbConfigStorage
        // Read back so the first rewrite keeps the working user endpoint unchanged.
        val userGateway = runBlocking { configs.loadConfig() }.syncGateway.userEndpoint
        // Nothing listens on port 1: the publication gateway gives no session, the user's session is kept.
        runBlocking { configs.save(CouchDbConfig(SyncGateway(userGateway, "127.0.0.1:1/sg/publication"))) }
        // The refetch uses the config just saved, not the one from sign-in.
        runBlocking { service.fetchAccountInfo() }
        // The !! fails the test if the fetch left no account stored.
        val account = runBlocking { service.loadAccount() }!!
        assertEquals(StandInServers.USER_SUB, account.subject)
        assertNotNull(account.userSessionData)
        assertNull(account.publicationSessionData)

        // Both endpoints now point at port 1, where nothing listens.
        runBlocking { configs.save(CouchDbConfig(SyncGateway("127.0.0.1:1/sg/user", "127.0.0.1:1/sg/publication"))) }
        // runCatching turns the thrown exception into a value; if nothing is thrown it is null and
        // the message check below fails.
        val error = runCatching { runBlocking { service.fetchAccountInfo() } }.exceptionOrNull()
        assertEquals("Session Data null", error?.message)
    }
}
