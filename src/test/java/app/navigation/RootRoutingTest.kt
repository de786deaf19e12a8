package app.navigation

import app.database2.NavigateState
import app.database2.RootViewModel
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.reading.LibraryFixture
import app.reading.Screen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 3: the root graph follows the account: signed out → first-time tutorial, signed in → main screen, whose library loads until the store's library is fetched. */
@RunWith(RobolectricTestRunner::class)
class RootRoutingTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture() }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun signedOutShowsTheTutorialAndSigningInTheMainScreen() = with(app) {
        val screen = Screen(app)
        // The loading indicators animate for ever: frames come at their pace, not all at once.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val root = activity().viewModel<RootViewModel>()
        await("signed-out root") { root.rootUiState.value.takeIf { it.navigateState == NavigateState.SignOut } }
        // A store that doesn't answer yet: the library loads until its fetch ends, then (no books) says it is empty.
        val store = java.net.ServerSocket(0)
        signIn("http://127.0.0.1:${store.localPort}/library")
        await("signed-in root") { root.rootUiState.value.takeIf { it.navigateState == NavigateState.IdleSyncState } }
        fun loading() = screen.nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        repeat(3) { screen.await("All e-books", 1); assertTrue(screen.allTexts().toString(), loading()); assertFalse(screen.shows("Your library is empty.")) }
        store.close()
        screen.await("Your library is empty.", 60)
        assertFalse(loading())
    }
}
