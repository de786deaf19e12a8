/*
 * Changes font scale, line spacing, page mode and alignment through ReaderViewModel, waiting after
 * each until the collected uiState shows it. It then reads the stored values back from
 * ReaderSettingsRepository. Finally it checks that a reset returns the shown settings to the
 * defaults. An account with subject 42 is saved and its collections observed before the view model
 * is built.
 */
package app.storage3

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.db.DbManager
import app.flow2.ReaderViewModel
import app.library2.BookmarkStore
import app.pager.ScrollPageOption
import app.reader.state2.ReaderSettingsUi
import app.reader6.JustifyAlignment
import app.ui.typeface.TypefaceUiState
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.ReaderDirection
import stores.ProgressStore

/** Job 33: reader settings changed on the settings sheet go to user.reading_setting, come back through the Room table, and reset. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsRepositoryTest {
    @Test
    fun readerSettingsChangeComeBackAndReset() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        runBlocking {
            (component.collectionRepositoryProvider.get() as ProgressStore)
                .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        }
        component.lazyStateProvider.get() as BookmarkStore
        // The account's sync observes the user collections once signed in.
        (component.appSettingsRepositoryProvider.get() as DbManager).observeCollectionState("42")
        val viewModel = ProviderFactory(component, null, SavedStateHandle()).readerViewModelProvider.get() as ReaderViewModel
        // shown holds the latest uiState collected on the view model's scope. awaitShown idles the
        // main looper and tests it up to 200 times, 50 ms apart.
        var shown: TypefaceUiState? = null
        viewModel.viewModelScope.launch { viewModel.uiState.collect { shown = it } }
        fun awaitShown(test: (ReaderSettingsUi) -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (shown?.let { test(it.settings) } == true) return
                Thread.sleep(50)
            }
            fail("not shown: $shown")
        }
        // The stored settings (none yet) are read before the sheet can change them.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        viewModel.onFontSizeChange(1.5f)
        awaitShown { it.fontScale == 1.5f }
        viewModel.onLineHeightChange(1.8f)
        awaitShown { it.lineSpacing == 1.8f }
        viewModel.onPageModeSelected(ScrollPageOption.INSTANCE)
        // Choosing the scroll page option shows up as the vertical reader direction.
        awaitShown { it.readerDirection == ReaderDirection.Vertical }
        viewModel.onTextAlignToggle()
        awaitShown { it.textAlignment == JustifyAlignment }
        // The settings repository comes from syncTaskProvider; the !! on loadSettings asserts that
        // something was stored.
        val repository = component.syncTaskProvider.get() as ReaderSettingsRepository
        // The page mode and the alignment come back as the strings "Scroll" and "Justify", while
        // the scales stay floats.
        assertEquals(listOf(1.5f, 1.8f, "Scroll", "Justify"),
            runBlocking { repository.loadSettings()!!.let { listOf(it.fontScale, it.lineSpacing, it.readDirection, it.textAlignment) } })

        viewModel.onResetReaderSettings()
        // Replacing brightness with -1 before comparing with a default ReaderSettingsUi leaves
        // brightness out of the check; every other field must be back at its default.
        awaitShown { it.copy(brightness = -1f) == ReaderSettingsUi() }
    }
}
