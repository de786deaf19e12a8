/*
 * With the test servers running, signs in through the authorization flow and polls the stored
 * account until it holds both gateway sessions. It then checks the account's subject and flags and
 * that the local database is open. Finally it reads a changes feed on each gateway with only that
 * gateway's session cookie, expecting HTTP 200.
 */
package app.account4

import app.library2.BookmarkStore
import app.login.AuthorizationManagerTest
import app.login.DeviceBrowser
import com.evderio.reader.core.SignedInLibrary
import app.tasks.CouchDbConfigStorage
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServers
import java.nio.file.Files

/** Job 8: after sign-in the account holds the store's account info and a session of each Sync Gateway. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class AccountServiceTest {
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
    fun accountInfoAndBothGatewaySessions() {
        SignedInLibrary.online()
        AuthorizationManagerTest.signIn()
        val component = AuthorizationManagerTest.component()
        val service = component.accountServiceDelegate.get() as AccountService
        // Sessions may be absent at first, so loadAccount is retried until both are non-null.
        val account = AuthorizationManagerTest.await {
            runBlocking { service.loadAccount() }?.takeIf { it.userSessionData != null && it.publicationSessionData != null }
        }
        assertEquals(StandInServers.USER_SUB, account.subject)
        assertEquals(true, account.downloadEnabled)
        assertEquals(true, account.bookshelfEnabled)
        assertNotNull(BookmarkStore.database)

        // Each session is the gateway's own: its cookie signs the user in there.
        val gateways = runBlocking { (component.readingSessionProvider.get() as CouchDbConfigStorage).loadConfig() }.syncGateway
        val sessions = listOf(
            "https://${gateways.userEndpoint}.user.shelf/_changes" to account.userSessionData!!,
            "https://${gateways.publicationEndpoint}.publication.bookmark/_changes" to account.publicationSessionData!!,
        )
        // Different ids show each gateway issued its own session rather than one being copied to
        // both.
        assertNotEquals(sessions[0].second.sessionId, sessions[1].second.sessionId)
        for ((url, session) in sessions) {
            assertEquals(StandInServers.USER_SUB, session.couchbaseUserId)
            // The request carries no bearer token, so a 200 shows the session cookie alone admits
            // the user to that gateway.
            val code = OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", "SyncGatewaySession=${session.sessionId}").build())
                .execute().use { it.code }
            assertEquals(200, code)
        }
    }
}
