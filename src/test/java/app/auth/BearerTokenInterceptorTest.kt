package app.auth

import account.api.AccountInfoApi
import app.auth2.AuthStateStore
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.login.AuthorizationManagerTest.Companion.signIn
import app.model2.Authorized
import app.session.refresh.AuthState as SignInState
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import app.login.DeviceBrowser
import server.StandInServers
import java.nio.file.Files
import java.util.concurrent.Executors

/** Job 9: the app client sends the Bearer token; a 401 refreshes it (refresh_token grant) and retries; a refused refresh signs out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class BearerTokenInterceptorTest {
    companion object {
        private val servers = StandInServers()
        private lateinit var base: String

        @JvmStatic @BeforeClass
        fun startServers() {
            base = servers.start(Files.createTempDirectory("books").toFile())
            System.setProperty("reader.server", "$base/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            System.clearProperty("reader.server")
        }
    }

    private val store get() = component().tokenProvider.get() as AuthStateStore

    /** Puts an access token the identity server never issued in place of the stored one. */
    private fun spoilAccessToken() = runBlocking {
        val json = store.getAuthState()!!.jsonSerialize()
        json.getJSONObject("mLastTokenResponse").put("access_token", "spoiled")
        store.saveAuthState(AuthState.jsonDeserialize(json))
    }

    /** A call through the app's own client, off the main thread (AppAuth answers on it). */
    private fun fetchAccount(url: String): Int {
        val api = component().networkClientProvider.get() as AccountInfoApi
        val call = Executors.newSingleThreadExecutor().submit<Int> { runBlocking { api.fetchAccountInfo(url).code() } }
        return await { if (call.isDone) call.get() else null }
    }

    @Test
    fun refreshesOnAuthFailureAndSignsOutWhenTheRefreshIsRefused() {
        signIn()
        val session = await { runBlocking { store.loadAuthState() } as? Authorized }
        spoilAccessToken()
        assertEquals(200, fetchAccount(session.userInfoUrl))
        val refreshed = runBlocking { store.loadAuthState() } as Authorized
        assertNotEquals("spoiled", refreshed.accessToken)
        assertEquals(session.refreshToken, refreshed.refreshToken)

        // The identity server ends the session: the refresh token no longer works.
        OkHttpClient().newCall(Request.Builder().url("$base/oidc/end_session?id_token_hint=${session.idToken}").build()).execute().close()
        spoilAccessToken()
        assertEquals(401, fetchAccount(session.userInfoUrl))
        val service = component().accountServiceDelegate.get() as vb.AccountService
        await { service.state.takeIf { it == SignInState.SIGNED_OUT } }
    }
}
