package app.ui3

import app.login.LoginError
import app.reading.LibraryFixture
import ih.LoginFailedState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: the first-time tutorial's pages, and its login that opens the identity server's page, or reports the failure. */
@RunWith(RobolectricTestRunner::class)
class TutorialLoginTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture() }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun tutorialPagesThenLoginReachesTheIssuerAndReportsTheMissingBrowser() = with(app) {
        val tutorial = activity().viewModel<TutorialViewModel2>()
        tutorial.onScreenSizeChanged(false)
        assertEquals(listOf("Next", "Next", "Next", "Got it"), tutorial.uiState.value.pages.map { it.buttonText })
        // Provider info and the issuer's discovery come from the stand-in servers; Robolectric has no browser for the page.
        await("login failed") { tutorial.uiState.value.loginState as? LoginFailedState }
        var error: LoginError? = null
        // Collects from here on, as the screen does before its button can be pressed.
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { tutorial.collectLoginEvents({}, { error = it }) }
        tutorial.endTutorial()
        // The discovery step's failure, as the screen's error dialog shows it.
        assertEquals("2-Web Browser Not Found", await("failure reported") { error }.description)
    }
}
