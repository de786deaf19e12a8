package app.ui3

import android.content.Intent
import android.net.Uri
import app.database2.isSignedIn
import app.library2.LibraryDataManager
import app.login.AuthorizationManager
import app.login.AuthorizedState
import app.login.DeviceBrowser
import app.login.IntentReady
import app.reading.LibraryFixture
import app.reading.Screen
import app.publication.PublicationRepository
import app.syncstate.Idle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.evderio.reader.MainActivity
import com.evderio.reader.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import server.StandInServers

/**
 * Jobs 5, 7 and 8 from the start, as a new user: the tutorial's four pages, "Got it", the issuer's sign-in page and its
 * redirect back. A code the issuer refuses, or a sign-in with the Sync Gateways unreachable, shows "Sign-in failed" and
 * signs nobody in (nor stores their library); the next try ends on the library
 * with the whole account (subject, flags, both gateway sessions), the tutorial done and both replicators running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class TutorialSignInFromStartTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    private val manager get() = app.component.authorizationManagerProvider.get() as AuthorizationManager

    /** Taps "Got it", signs in on the issuer's page and comes back through the redirect, its code changed by [code]. */
    private fun signInOnTheIssuersPage(screen: Screen, activity: MainActivity, code: (String) -> String = { it }) = with(app) {
        await("sign-in ready") { manager.state.value as? IntentReady }
        screen.tap("Got it")
        val request = await("sign-in page opened") { shadowOf(activity).nextStartedActivityForResult }
        val auth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).setup()
        val page = shadowOf(auth.get()).nextStartedActivity.data.toString()
        assertTrue(page, "/oidc/authorize?" in page && "code_challenge_method=S256" in page)
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        // The browser hands the redirect to AppAuth's receiver, which passes it on to the waiting activity.
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(code(redirect)))).create().get()
        auth.newIntent(shadowOf(receiver).nextStartedActivity).pause().resume()
        shadowOf(activity).receiveResult(request.intent, shadowOf(auth.get()).resultCode, shadowOf(auth.get()).resultIntent)
    }

    @Test
    fun tutorialPagesThenRefusedThenCompleteSignIn() = with(app) {
        val screen = Screen(app)
        val activity = activity()
        val context = RuntimeEnvironment.getApplication()
        val pages = listOf(
            R.string.tutorial_title_library to R.string.tutorial_desc_library,
            R.string.tutorial_title_reading to R.string.tutorial_desc_reading,
            R.string.tutorial_title_sync to R.string.tutorial_desc_sync,
            R.string.tutorial_title_sign_in to R.string.tutorial_desc_sign_in,
        )
        pages.forEachIndexed { i, (title, description) ->
            screen.await(context.getString(title))
            screen.await(context.getString(description))
            if (i < pages.lastIndex) screen.tap("Next")
        }

        // The issuer refuses the code that comes back: the error is shown and nobody is signed in.
        signInOnTheIssuersPage(screen, activity) { it.replace(Regex("code=[^&]+"), "code=refused") }
        screen.await("Sign-in failed")
        assertNull(runBlocking { accountService.loadAccount() })
        assertFalse(manager.authorizationState.value is AuthorizedState)
        fun closeTheDialog() {
            // The dialog's own "Got it" (its window comes after the screen's).
            var button: SemanticsNode? = screen.nodes().last { "Got it" in screen.texts(it) }
            while (SemanticsActions.OnClick !in button!!.config) button = button.parent
            button.config[SemanticsActions.OnClick].action!!.invoke()
            await("dialog closed") { screen.find("Sign-in failed").let { if (it == null) true else null } }
        }
        closeTheDialog()

        // With the Sync Gateways unreachable the account can't be completed: the tutorial shows the error, nobody is signed in.
        servers.gatewaysDown(true)
        signInOnTheIssuersPage(screen, activity)
        screen.await("Sign-in failed")
        assertFalse(runBlocking { accountService.loadAccount() }.isSignedIn)
        closeTheDialog()
        // Nor is the user's library stored.
        val publications = component.publicationRepositoryDelegate.get() as PublicationRepository
        assertEquals(emptyList<Any>(), runBlocking { publications.observeTables().first() })
        servers.gatewaysDown(false)

        signInOnTheIssuersPage(screen, activity)
        screen.await("Moby Dick", 30)
        val account = await("the whole account", 30) {
            runBlocking { accountService.loadAccount() }?.takeIf { it.userSessionData != null && it.publicationSessionData != null }
        }
        assertEquals(StandInServers.USER_SUB, account.subject)
        assertEquals(true, account.downloadEnabled)
        assertEquals(true, account.bookshelfEnabled)
        val tutorial = component.tutorialRepositoryProvider.get() as tutorial.TutorialRepository
        assertTrue(await("tutorial done") { runBlocking { tutorial.isFirstTimeTutorialDone() }.takeIf { it.enabled } }.enabled)
        val replication = (component.downloadSyncProvider.get() as LibraryDataManager).replicatorsOrchestrator
        await("both replicators idle", 30) {
            (replication.userReplicatorStatusFlow.value == Idle && replication.publicationReplicatorStatusFlow.value == Idle).takeIf { it }
        }
        assertTrue(replication.userReplicator!!.config.continuous && replication.publicationReplicator!!.config.continuous)
    }
}
