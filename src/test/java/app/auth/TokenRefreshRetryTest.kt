package app.auth

import account.api.AccountInfoApi
import app.auth2.AuthStateStore
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.login.AuthorizationManagerTest.Companion.signIn
import app.login.DeviceBrowser
import app.model2.Authorized
import app.session.refresh.AuthState as SignInState
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLog
import server.StandInServers
import java.nio.file.Files
import java.util.concurrent.Executors

/** Job 9: a refresh that fails on the network is tried twice, hands the 401 back and signs nobody out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class TokenRefreshRetryTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() {
            System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            System.clearProperty("reader.server")
        }
    }

    private val store get() = component().tokenProvider.get() as AuthStateStore

    /** The account info call through the app's own client, off the main thread (AppAuth answers on it). */
    private fun fetchAccount(url: String): Int {
        val api = component().networkClientProvider.get() as AccountInfoApi
        val call = Executors.newSingleThreadExecutor().submit<Int> { runBlocking { api.fetchAccountInfo(url).code() } }
        return await { if (call.isDone) call.get() else null }
    }

    @Test
    fun anUnreachableTokenEndpointIsTriedTwiceAndLeavesTheUserSignedIn() {
        signIn()
        val session = await { runBlocking { store.loadAuthState() } as? Authorized }
        // An access token the identity server never issued, so the account API answers 401.
        val signedIn = runBlocking { store.getAuthState()!! }.jsonSerialize()
        signedIn.getJSONObject("mLastTokenResponse").put("access_token", "spoiled")
        val json = signedIn.toString()
        val endpoint = AuthState.jsonDeserialize(json).lastAuthorizationResponse!!.request.configuration.tokenEndpoint.toString()
        // Nothing listens on port 1: each refresh attempt fails on the network, not with invalid_grant.
        val unreachable = "https://127.0.0.1:1/oidc/token"
        runBlocking { store.saveAuthState(AuthState.jsonDeserialize(json.replace(endpoint.replace("/", "\\/"), unreachable.replace("/", "\\/")).replace(endpoint, unreachable))) }
        assertEquals(401, fetchAccount(session.userInfoUrl))
        // Each refresh is tried twice (the app's own requests after the sign-in may refresh too): attempts 1/2 and 2/2 pair up.
        val attempts = await { ShadowLog.getLogsForTag("CrashReporter").mapNotNull { Regex("refreshToken attempt (\\d+/\\d+)").find(it.msg)?.groupValues?.get(1) }
            .takeIf { it.isNotEmpty() && it.count { a -> a == "1/2" } == it.count { a -> a == "2/2" } } }
        assertEquals(setOf("1/2", "2/2"), attempts.toSet())
        // The app's own requests may still be refreshing as the pairs complete: it settles on IDLE, signed in.
        await { (component().accountServiceDelegate.get() as vb.AccountService).state.takeIf { it == SignInState.IDLE } }

        // A transient failure ends nothing: once the endpoint answers again, the next 401 refreshes.
        runBlocking { store.saveAuthState(AuthState.jsonDeserialize(json)) }
        assertEquals(200, fetchAccount(session.userInfoUrl))
    }
}
