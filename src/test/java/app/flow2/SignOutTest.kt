package app.flow2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth2.AuthStateStore
import app.database2.ProviderFactory
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.login.AuthorizationManagerTest.Companion.signIn
import app.library2.BookmarkStore
import app.model2.AuthError
import app.model2.Authorized
import app.session.refresh.AuthState
import app.settings.AccountTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import app.login.DeviceBrowser
import server.StandInServers
import java.io.File
import java.nio.file.Files

/**
 * Job 10: the account screen's log-out ends the session at the identity server, then signs the account service out,
 * which clears the user's local data, the local library and sync database too; signed in again, the user's
 * synced data comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class SignOutTest {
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

    @Test
    fun logOutEndsTheSessionThenSignsOut() {
        signIn()
        val session = await { runBlocking { (component().tokenProvider.get() as AuthStateStore).loadAuthState() } as? Authorized }
        val service = component().accountServiceDelegate.get() as vb.AccountService
        await { runBlocking { service.loadAccount() }?.subject }
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "cache_downloads/part").apply { parentFile!!.mkdirs(); writeText("x") }
        assertTrue(BookmarkStore.database != null)
        // A reading position saved (the reader's save), synced to the gateway.
        val publications = component().publicationRepositoryDelegate.get() as app.publication.PublicationRepository
        fun progress() = runBlocking { publications.findFileState("cafe") }?.progress
        runBlocking { (component().readerRepositoryProvider.get() as app.reader6.ReaderRepository)
            .saveFileState(app.model.FileState(null, null, "cafe", 30, "{}", "", null, null, null, null)) }
        val gateway = runBlocking { (component().readingSessionProvider.get() as app.tasks.CouchDbConfigStorage).loadConfig() }.syncGateway.userEndpoint
        await { OkHttpClient().newCall(Request.Builder().url("https://${gateway.substringBeforeLast('/')}/${gateway.substringAfterLast('/')}.user.file_state/_changes")
            .header("Authorization", "Bearer ${session.accessToken}").build()).execute().use { it.body!!.string() }.takeIf { "cafe" in it } }
        assertEquals(30, await { progress() })
        val viewModel = ProviderFactory(component(), null, SavedStateHandle()).accountViewModelProvider.get() as AccountViewModel
        viewModel.viewModelScope.launch(block = AccountTask(viewModel, null, 2))
        await { service.state.takeIf { it == AuthState.SIGNED_OUT } }
        val state = await { viewModel.uiState.value.takeIf { !it.loading } }
        assertNull(state.error)
        // Signing out cleared the user's stores and the download cache, and closed the local database.
        assertTrue(runBlocking { (component().tokenProvider.get() as AuthStateStore).loadAuthState() } is AuthError)
        assertFalse(cached.exists())
        assertNull(BookmarkStore.database)
        // The local library went with them: the next user finds none of this user's books, positions or collections.
        assertNull(progress())
        // The identity server no longer takes the refresh token.
        val refresh = FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", session.refreshToken).build()
        assertEquals(400, OkHttpClient().newCall(Request.Builder().url(session.issuer + "/token").post(refresh).build()).execute().use { it.code })
        // Signed in again, the user's position comes back from the gateway.
        signIn()
        assertEquals(30, await { progress() })
    }
}
