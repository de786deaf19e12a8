/*
 * Runs one Robolectric test that drives the reader view model's accessibility flags against the
 * "device_setting" collection of the "user" scope, for an account with subject "42" and issuer
 * "acme". A collector copies the view model's ui state into a field, and after each step the test
 * polls that field on the main looper. The steps must run in this order: a local change makes the
 * document, a save that leaves out userId and issuer overwrites it, and a second local change
 * rewrites it.
 */
package account

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.dispatch2.MutableDocument
import app.flow2.ReaderViewModel
import app.library2.BookmarkStore
import app.ui.typeface.TypefaceUiState
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import db.collections.CollectionManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stores.ProgressStore

/**
 * Job 22, user.device_setting: the settings document another device wrote (as replication leaves it in the local
 * database) sets this device's accessibility settings; changing one flag here rewrites that document and keeps the
 * other flags it holds. Before that, the first change here makes the document under the account (schema version, user id,
 * issuer), as every user collection's documents are made.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsSyncTest {
    /**
     * Latest ui state the collector launched below has seen; null until the first emission, which
     * awaitShown treats as not yet shown.
     */
    private var shown: TypefaceUiState? = null

    /**
     * Polls at most 200 times, 50 ms apart (about 10 s), idling the main looper each round so
     * queued main-thread work such as the collector's updates runs; returns at the first state
     * that passes the test and otherwise fails with the last state seen.
     */
    private fun awaitShown(test: (TypefaceUiState) -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown?.let(test) == true) return
            Thread.sleep(50)
        }
        fail("not shown: $shown")
    }

    @Test
    fun documentFromAnotherDeviceIsAppliedAndMergedOnChange() {
        // The cast fails unless the application's component is an AppComponent.
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        // The account is saved before the repository and view model are made; the test expects the
        // document id "acme-42", built from this account's issuer and subject.
        runBlocking {
            (component.collectionRepositoryProvider.get() as ProgressStore)
                .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        }
        // The result is not kept; only the provider's get call is needed here.
        component.lazyStateProvider.get() as BookmarkStore
        val repository = component.deviceSettingsStoreProvider.get() as DeviceSettingsRepository
        // Observes the same subject, "42", as the account saved above.
        repository.observeCollectionState("42")
        val viewModel = ProviderFactory(component, null, SavedStateHandle()).readerViewModelProvider.get() as ReaderViewModel
        // This collector is never cancelled by the test; it runs for as long as the view model's
        // scope does.
        viewModel.viewModelScope.launch { viewModel.uiState.collect { shown = it } }
        // Values the view model shows before any document exists: toolbar labels visible,
        // volume-button page turns off.
        awaitShown { it.toolBarLabelsVisible && !it.volumeButtonTurnPagesEnabled }
        viewModel.setHighlightBordersVisible(true)
        awaitShown { it.highlightBordersVisible }
        // Arguments are collection name, then scope name.
        val collection = CollectionManager().getOrCreateCollection("device_setting", "user")
        val made = collection.getDocument("acme-42")!!
        // The first local change made the document with version "0.0.1" and the account's userId
        // and issuer.
        assertEquals(listOf("acme-42", "0.0.1", "42", "acme"),
            listOf(made.getString("id"), made.getString("version"), made.getString("userId"), made.getString("issuer")))

        // Replaces the document as replication from another device would: no userId or issuer
        // fields, labels off, borders and volume-button paging on, and isMiniReaderVisible, which
        // no ui state check reads.
        collection.save(MutableDocument("acme-42").setString("acme-42", "id").setString("0.0.1", "version")
            .setBoolean("isToolBarLabelsVisible", false).setBoolean("isHighlightBordersVisible", true)
            .setBoolean("isVolumeButtonTurnPagesEnabled", true).setBoolean("isMiniReaderVisible", true))
        awaitShown { !it.toolBarLabelsVisible && it.highlightBordersVisible && it.volumeButtonTurnPagesEnabled }

        // Only the labels flag changes; the assertion below shows the other three flags and the
        // version from the replaced document are kept.
        viewModel.setToolBarLabelsVisible(true)
        awaitShown { it.toolBarLabelsVisible && it.highlightBordersVisible && it.volumeButtonTurnPagesEnabled }
        val saved = collection.getDocument("acme-42")!!
        assertEquals(listOf(true, true, true, true, "0.0.1"), listOf(saved.getBoolean("isToolBarLabelsVisible"),
            saved.getBoolean("isHighlightBordersVisible"), saved.getBoolean("isVolumeButtonTurnPagesEnabled"),
            saved.getBoolean("isMiniReaderVisible"), saved.getString("version")))
    }
}
