/*
 * Checks that the settings view model's setters for volume-button paging, toolbar labels and
 * highlight borders each reach its UI state. The helper saves an account with subject "42"
 * straight to the store and starts observing that subject's collections. It then builds the view
 * model and collects its state into shown. awaitShown idles the main looper and polls that field.
 */
package app.flow2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.db.DbManager
import app.library2.BookmarkStore
import app.ui.typeface.TypefaceUiState
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stores.ProgressStore

/** Job 34: the accessibility settings screen's view model saves to user.device_setting and shows what comes back. */
@RunWith(RobolectricTestRunner::class)
class ReaderViewModelTest {
    /**
     * Holds the last state collected from the view model; it is lateinit, so awaitShown checks
     * isInitialized before reading it.
     */
    private lateinit var shown: TypefaceUiState

    private fun viewModel(): ReaderViewModel {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        runBlocking {
            (component.collectionRepositoryProvider.get() as ProgressStore)
                .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        }
        component.lazyStateProvider.get() as BookmarkStore
        // The account's sync observes the user collections once signed in.
        (component.deviceSettingsStoreProvider.get() as DbManager).observeCollectionState("42")
        val viewModel = ProviderFactory(component, null, SavedStateHandle()).readerViewModelProvider.get() as ReaderViewModel
        viewModel.viewModelScope.launch { viewModel.uiState.collect { shown = it } }
        // Passing a test that is always true waits only for the first state to be collected.
        awaitShown { true }
        return viewModel
    }

    private fun awaitShown(test: (TypefaceUiState) -> Boolean) {
        // Up to 200 tries 50 ms apart, about 10 seconds in all, before failing with the last state
        // shown or null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (::shown.isInitialized && test(shown)) return
            Thread.sleep(50)
        }
        fail("not shown: ${if (::shown.isInitialized) shown else null}")
    }

    @Test
    fun accessibilitySettingsAreSavedAndShown() {
        val viewModel = viewModel()
        viewModel.setVolumeButtonTurnPagesEnabled(true)
        awaitShown { it.volumeButtonTurnPagesEnabled }
        viewModel.setToolBarLabelsVisible(false)
        // Each later wait also repeats the earlier conditions, so a setter that reset an earlier
        // setting also fails the wait.
        awaitShown { !it.toolBarLabelsVisible && it.volumeButtonTurnPagesEnabled }
        viewModel.setHighlightBordersVisible(true)
        awaitShown { it.highlightBordersVisible && !it.toolBarLabelsVisible && it.volumeButtonTurnPagesEnabled }
    }
}
