package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.lifecycle.SavedStateHandle
import app.auth2.AuthStateStore
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.model2.Authorized
import app.ui3.TutorialViewModel2
import com.evderio.reader.EbooksApp
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServers
import java.nio.file.Files

/** Job 7: sign-in through the tutorial's view model, AppAuth's activity and the stand-in identity server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class AuthorizationManagerTest {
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

        /**
         * Casts the application's component and throws ClassCastException if it is not an
         * AppComponent.
         */
        fun component() = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent

        /** Runs the main looper until [value] gives non-null (AppAuth answers on the main thread). */
        fun <T> await(value: () -> T?): T {
            // 400 tries with 25 ms sleeps, plus looper idling, so at least about 10 seconds pass
            // before it times out.
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                (try { value() } catch (e: java.io.IOException) { null })?.let { return it } // DataStore 1.1.1 fails a read that races a store's first write (FileNotFound): poll again
                Thread.sleep(25)
            }
            // fail throws; the throw after it only gives the function an ending with no value to
            // return.
            fail("timed out"); throw AssertionError()
        }

        /** A browser on the device, for AppAuth to pick. */
        fun installBrowser(context: Context) {
            val pm = shadowOf(context.packageManager)
            // The package carries a signature because AppAuth's browser descriptors are built from
            // the package's signatures.
            pm.installPackage(PackageInfo().apply { packageName = "org.browser"; signatures = arrayOf(Signature(byteArrayOf(1))) })
            val filter = IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") }
            // The resolve info answers a VIEW query with the BROWSABLE category and http data; its
            // filter lists both the http and https schemes.
            pm.addResolveInfoForIntent(
                Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)),
                ResolveInfo().apply { this.filter = filter; activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } },
            )
        }

        /** Signs in as the program does: the tutorial starts authorization, the browser follows the request, AppAuth hands back the redirect. */
        fun signIn(): TutorialViewModel2 {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            // Gives the active network the internet capability, so code that reads its
            // capabilities sees the device as online.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
            val viewModel = ProviderFactory(component(), null, SavedStateHandle()).tutorialViewModel2Provider.get() as TutorialViewModel2
            val manager = component().authorizationManagerProvider.get() as AuthorizationManager
            // Fails at once on LoginResultError instead of polling until the timeout.
            val request = await { manager.state.value.let { if (it is LoginResultError) fail(it.toString()); (it as? IntentReady)?.authorizationRequestIntent } }
            val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
            // The activity starts the browser with the authorize URL as the intent's data.
            val browser = shadowOf(controller.get()).nextStartedActivity.data.toString()
            // Checks for PKCE with S256 and the requested scopes; the assertion message shows the
            // URL if either is missing.
            assertTrue(browser, "code_challenge_method=S256" in browser && "scope=openid%20email%20offline_access%20library%20download" in browser)
            // followRedirects(false) keeps the issuer's redirect instead of following it, so its
            // Location header holds the redirect URI with the response parameters.
            val redirect = OkHttpClient.Builder().followRedirects(false).build()
                .newCall(Request.Builder().url(browser).build()).execute().use { it.header("Location")!! }
            // Delivering the response intent, then pausing and resuming, lets the activity handle
            // the response and finish with a result, which the shadow records.
            controller.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(controller.get(), Uri.parse(redirect))).pause().resume()
            val result = shadowOf(controller.get())
            // The view model gets the same ActivityResult that an activity result callback would
            // get.
            viewModel.onLoginResult(ActivityResult(result.resultCode, result.resultIntent))
            return viewModel
        }
    }

    @Test
    fun signsInWithCodeAndPkceThenFetchesTheAccount() {
        signIn()
        val manager = component().authorizationManagerProvider.get() as AuthorizationManager
        // Waits until the manager's authorization state is AuthorizedState and takes its session.
        val session = await { (manager.authorizationState.value as? AuthorizedState)?.session }
        assertTrue(session.accessToken.isNotEmpty() && session.refreshToken.isNotEmpty())
        val tutorial = component().tutorialRepositoryProvider.get() as tutorial.TutorialRepository
        // Waits for the first-time tutorial flag to become enabled, which happens only after a
        // successful sign-in.
        assertTrue(await { runBlocking { tutorial.isFirstTimeTutorialDone() }.takeIf { it.enabled } }.enabled)
        val account = await { runBlocking { (component().accountServiceDelegate.get() as vb.AccountService).loadAccount() }?.takeIf { it.subject != null } }
        assertEquals(StandInServers.USER_SUB, account.subject)
        assertTrue((runBlocking { (component().tokenProvider.get() as AuthStateStore).loadAuthState() }) is Authorized)
    }
}

/** The app's AppAuth service looks for a browser at the app's start: the device has one by then. */
@Implements(BrowserSelector::class)
class DeviceBrowser {
    companion object {
        @JvmStatic @Implementation
        fun select(context: Context, matcher: BrowserMatcher): BrowserDescriptor? {
            AuthorizationManagerTest.installBrowser(context)
            return Shadow.directlyOn(BrowserSelector::class.java, "select",
                ClassParameter.from(Context::class.java, context), ClassParameter.from(BrowserMatcher::class.java, matcher))
        }
    }
}
