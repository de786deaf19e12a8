package app.auth

import app.auth2.AuthStateStore
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.login.AuthorizationManagerTest.Companion.signIn
import app.login.DeviceBrowser
import app.model2.Authorized
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.junit.AfterClass
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import server.StandInServers
import java.nio.file.Files
import java.util.concurrent.Executors

/** Job 9 on the gateway client: a Sync Gateway session asked for with a stale token refreshes it and gets new sessions. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class GatewayTokenRefreshTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() {
            // The property is set in @BeforeClass with a trailing slash added to the returned
            // base, so it is in place before the test method runs.
            System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            // Clearing it after the servers stop leaves no property pointing at a stopped server
            // for later classes in the same JVM.
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun staleTokenOnTheGatewayClientIsRefreshed() {
        signIn()
        val service = component().accountServiceDelegate.get() as vb.AccountService
        // The lambda yields null until both sessions are present, so the baseline always carries
        // the two session ids compared at the end.
        val before = await { runBlocking { service.loadAccount() }?.takeIf { it.userSessionData != null && it.publicationSessionData != null } }
        val store = component().tokenProvider.get() as AuthStateStore
        val json = runBlocking { store.getAuthState()!! }.jsonSerialize()
        // Only the access token inside mLastTokenResponse is replaced; the refresh token and the
        // rest of the serialized state are kept.
        json.getJSONObject("mLastTokenResponse").put("access_token", "spoiled")
        runBlocking { store.saveAuthState(AuthState.jsonDeserialize(json)) }

        // Off the main thread, which AppAuth answers the refresh on.
        val update = Executors.newSingleThreadExecutor().submit<Boolean> { runBlocking { service.updateSessionData() }; true }
        // The future is polled until it is done; get() then rethrows any failure from
        // updateSessionData, wrapped in an ExecutionException, so the test fails there.
        await { if (update.isDone) update.get() else null }
        val after = runBlocking { service.loadAccount() }!!
        // Both session kinds must be issued anew; a refresh that renewed only one of them fails
        // one of these two checks.
        assertNotEquals(before.userSessionData!!.sessionId, after.userSessionData!!.sessionId)
        assertNotEquals(before.publicationSessionData!!.sessionId, after.publicationSessionData!!.sessionId)
        // The cast fails if the refresh signed the user out instead of leaving an Authorized
        // state.
        assertNotEquals("spoiled", (runBlocking { store.loadAuthState() } as Authorized).accessToken)
    }
}
