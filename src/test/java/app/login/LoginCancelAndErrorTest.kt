/*
 * Checks two sign-ins that don't succeed. First the management activity is set up and resumed with
 * no response, which yields a cancel result; the view model must not show a failure, and the
 * manager must produce a new request intent. Then the second request's URL is edited to ask for a
 * plain challenge method, the issuer redirects with an error, and the redirect is delivered to the
 * activity. The view model must then show a failed login described as "3-1000", the manager must
 * not be authorized, and the tutorial must not be marked done.
 */
package app.login

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import app.database2.ProviderFactory
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.ui3.TutorialViewModel2
import com.evderio.reader.core.SignedInLibrary
import ih.LoginFailedState
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import server.StandInServers
import java.nio.file.Files

/**
 * Job 7: leaving the browser without signing in reports nothing and prepares a new sign-in; an error that the issuer
 * sends back fails the login at its OAuth step with AppAuth's code, and nobody is signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class LoginCancelAndErrorTest {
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
    fun cancelledThenRefusedSignIn() {
        SignedInLibrary.online()
        val viewModel = ProviderFactory(component(), null, SavedStateHandle()).tutorialViewModel2Provider.get() as TutorialViewModel2
        val manager = component().authorizationManagerProvider.get() as AuthorizationManager
        val first = await { (manager.state.value as? IntentReady)?.authorizationRequestIntent }

        // The user comes back from the browser without signing in.
        val cancelled = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, first).setup().pause().resume()
        viewModel.onLoginResult(shadowOf(cancelled.get()).let { ActivityResult(it.resultCode, it.resultIntent) })
        // The !== check requires a new intent object, so handing back the first request again
        // would keep the wait going.
        val second = await { (manager.state.value as? IntentReady)?.authorizationRequestIntent?.takeIf { it !== first } }
        assertFalse(viewModel.uiState.value.loginState is LoginFailedState)

        // The issuer answers the request with an error (it takes only S256 challenges).
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, second).setup()
        // Only the challenge method changes; the challenge itself and the other parameters stay as
        // they were.
        val page = shadowOf(controller.get()).nextStartedActivity.data.toString().replace("code_challenge_method=S256", "code_challenge_method=plain")
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        // The redirect carries error=invalid_request instead of a code; the assertion message
        // shows it if not.
        assertTrue(redirect, "error=invalid_request" in redirect)
        controller.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(controller.get(), Uri.parse(redirect))).pause().resume()
        // Delivers the error redirect to the activity, then passes its recorded result to the view
        // model, as in the successful sign-in.
        viewModel.onLoginResult(shadowOf(controller.get()).let { ActivityResult(it.resultCode, it.resultIntent) })
        val failed = await { viewModel.uiState.value.loginState as? LoginFailedState }
        assertEquals("3-1000", failed.error.description)
        assertFalse(manager.authorizationState.value is AuthorizedState)
        val tutorial = component().tutorialRepositoryProvider.get() as tutorial.TutorialRepository
        // After the failure the tutorial flag stays disabled, whereas a successful sign-in enables
        // it.
        assertFalse(runBlocking { tutorial.isFirstTimeTutorialDone() }.enabled)
    }
}
