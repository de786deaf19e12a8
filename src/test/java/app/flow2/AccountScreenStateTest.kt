package app.flow2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database2.ProviderFactory
import app.login.AuthorizationManagerTest.Companion.await
import app.login.AuthorizationManagerTest.Companion.component
import app.publication.LastFetchEpochStore
import app.ui.typeface.AccountUpdatedMessage
import app.ui.typeface.NoneState
import com.evderio.reader.app.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.StandInServers
import java.nio.file.Files

/** Job 11: a refresh that fails shows no data and a pending sync; "updated x ago" follows the last successful fetch. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenStateTest {
    companion object {
        private val servers = StandInServers()

        @JvmStatic @BeforeClass
        fun startServers() {
            // The server's address, with a trailing slash appended, is published as reader.server
            // for the code under test to read.
            System.setProperty("reader.server", servers.start(Files.createTempDirectory("books").toFile()) + "/")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            servers.stop()
            System.clearProperty("reader.server")
        }
    }

    @Test
    fun failedRefreshAndUpdatedMessage() {
        val viewModel = ProviderFactory(component(), null, SavedStateHandle()).accountViewModelProvider.get() as AccountViewModel
        // Not signed in: there is no library endpoint to fetch from.
        viewModel.viewModelScope.launch(block = ReaderDataLoader(viewModel, null, 0))
        // await polls until it gets a non-null value, and takeIf turns any state without
        // syncPending into null, so this waits for the first pending state.
        val failed = await { viewModel.uiState.value.takeIf { it.syncPending } }
        assertEquals(NoneState.INSTANCE, failed.publicationsState)
        assertNull(failed.updatedMessage)

        val store = component().publicationFetchPreferencesProvider.get() as LastFetchEpochStore
        val now = System.currentTimeMillis()
        val minute = 60_000L
        // Each pair is how long before now the last fetch happened and the message expected for
        // it. For example, 150_000 ms is 2.5 minutes and expects "2", while 90_000 ms expects just
        // now.
        for ((ago, expected) in listOf(
            90_000L to AccountUpdatedMessage(R.string.account_updated_just_now, null),
            150_000L to AccountUpdatedMessage(R.string.account_updated_minutes_ago, "2"),
            -10 * minute to AccountUpdatedMessage(R.string.account_updated_just_now, null), // a clock ahead reads as just now
            30 * minute + 30_000L to AccountUpdatedMessage(R.string.account_updated_minutes_ago, "30"),
            3 * 24 * 60 * minute to null, // before yesterday: no message
        )) {
            runBlocking { store.setLastFetchEpoch(now - ago) }
            // Polls up to 100 times, 20 ms apart, idling the main looper only while the message
            // still differs. The assertion below then sees the settled value, or the last one
            // after about 2 seconds.
            repeat(100) { if (viewModel.uiState.value.updatedMessage != expected) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
            // The "$ago ms ago" text names the case that failed.
            assertEquals("$ago ms ago", expected, viewModel.uiState.value.updatedMessage)
        }
    }
}
