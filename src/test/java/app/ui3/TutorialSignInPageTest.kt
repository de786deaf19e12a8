/*
 * Drives the tutorial's view model under Robolectric with the DeviceBrowser shadow, so a browser
 * is found on the device. Once the login state is in progress, it collects the view model's login
 * events, ends the tutorial and reads the intent handed to the screen. The page inside that intent
 * must be the issuer's authorize URL with the S256 code challenge method.
 */
package app.ui3

import android.content.Intent
import app.login.DeviceBrowser
import app.reading.LibraryFixture
import ih.LoginInProgressState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5 with a browser on the device: the tutorial's last button hands the screen the issuer's sign-in page to open. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class TutorialSignInPageTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture() }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun lastButtonOpensTheIssuersSignInPage() = with(app) {
        val tutorial = activity().viewModel<TutorialViewModel2>()
        // The state has to reach LoginInProgressState before the tutorial ends, so that an intent
        // is ready for the last button.
        await("sign-in intent ready") { tutorial.uiState.value.loginState.takeIf { it == LoginInProgressState } }
        var intent: Intent? = null
        // UNDISPATCHED runs the collector at once on the calling thread, so it is subscribed
        // before endTutorial emits. The first callback keeps the intent and the second ignores
        // errors.
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { tutorial.collectLoginEvents({ intent = it }, {}) }
        tutorial.endTutorial()
        @Suppress("DEPRECATION")
        val page = await("sign-in page") { intent }.getParcelableExtra<Intent>("authIntent")!!.data.toString()
        assertTrue(page, "/oidc/authorize?" in page && "code_challenge_method=S256" in page)
    }
}
