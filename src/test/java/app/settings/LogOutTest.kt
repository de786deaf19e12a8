package app.settings

import app.reading.LibraryFixture
import app.reading.Screen
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job 10: the settings' log-out ends the session and removes the account, so the app shows the first-time tutorial again. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // AppAuth's HttpsURLConnection runs on the JDK's TLS, which Conscrypt's EC parameters break
class LogOutTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun logOutReturnsToTheTutorialWithNoAccount() = with(app) {
        val screen = Screen(app)
        authorize()
        signIn()
        activity()
        screen.await("Emma")
        screen.tap("Settings")
        screen.tap("Log out")
        // The first-time tutorial's first page.
        screen.await("Next", 30)
        assertNull(runBlocking { accountService.loadAccount() })
    }
}
