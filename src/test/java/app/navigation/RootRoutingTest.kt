package app.navigation

import app.database2.NavigateState
import app.database2.RootViewModel
import app.reading.LibraryFixture
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the root graph follows the account: signed out → first-time tutorial, signed in → main screen. */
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
        val root = activity().viewModel<RootViewModel>()
        await("signed-out root") { root.rootUiState.value.takeIf { it.navigateState == NavigateState.SignOut } }
        signIn()
        await("signed-in root") { root.rootUiState.value.takeIf { it.navigateState == NavigateState.IdleSyncState } }
        Unit
    }
}
