/*
 * Drives a ReaderViewModel from the app component through colour, font and alignment changes,
 * waiting after each until its collected uiState shows the expected settings. An account with
 * subject 42 is saved and its collection state observed before the view model is built. The colour
 * steps check how a custom page or text colour combines with the other side: the other side is
 * kept after a custom pick and left undefined after a theme.
 */
package app.storage3

import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database2.AppComponent
import app.database2.ProviderFactory
import app.db.DbManager
import app.flow2.ReaderViewModel
import app.library2.BookmarkStore
import app.pager.OpenDyslexicFontOption
import app.reader.state2.ReaderSettingsUi
import app.reader6.Custom
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.OriginalAlignment
import app.reader6.ReaderColor
import app.reader6.RightAlignment
import app.reader6.SelectedColor
import app.reader6.UndefinedColor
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
import readeroptions.ColorOption
import settings.FontType
import stores.ProgressStore

/**
 * Job 33: the sheet's colour, font and alignment choices, each stored in user.reading_setting under its name and read
 * back from the Room table: custom page and text colours (one kept when the other is picked, undefined when picked
 * from a theme), the Sepia theme, the OpenDyslexic font, and the alignment toggle's full round.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderColorAndAlignmentTest {
    @Test
    fun coloursFontAndAlignmentRoundTrip() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        runBlocking {
            (component.collectionRepositoryProvider.get() as ProgressStore)
                .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        }
        // The provided object itself is not used afterwards; only the provider call and the cast
        // happen here.
        component.lazyStateProvider.get() as BookmarkStore
        (component.appSettingsRepositoryProvider.get() as DbManager).observeCollectionState("42")
        val viewModel = ProviderFactory(component, null, SavedStateHandle()).readerViewModelProvider.get() as ReaderViewModel
        var shown: TypefaceUiState? = null
        // uiState is collected on the view model's own scope into shown. awaitShown idles the main
        // looper and polls shown up to 200 times, 50 ms apart (about 10 s).
        viewModel.viewModelScope.launch { viewModel.uiState.collect { shown = it } }
        fun awaitShown(test: (ReaderSettingsUi) -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (shown?.let { test(it.settings) } == true) return
                Thread.sleep(50)
            }
            fail("not shown: $shown")
        }
        // About a second of idling (20 × 50 ms) gives the initial read of stored settings time to
        // finish before any change.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Each side of a custom colour is compared as a SelectedColor holding the Compose colour's
        // packed value as a Long.
        val page = SelectedColor(Color(0xFF102030).value.toLong())
        val white = SelectedColor(Color.White.value.toLong())

        viewModel.onCustomBackgroundColor(Color(0xFF102030))
        // Only the page colour has been picked, so the text side is UndefinedColor.
        awaitShown { it.readerColor == Custom(page, UndefinedColor.INSTANCE) }
        viewModel.onCustomTextColor(Color.White)
        // The text colour pick keeps the page colour chosen just before it.
        awaitShown { it.readerColor == Custom(page, white) }
        viewModel.onColorSelected(ColorOption.Sepia)
        // A theme replaces the custom pair entirely.
        awaitShown { it.readerColor == ReaderColor.Sepia }
        viewModel.onCustomTextColor(Color.White)
        // A text colour picked after a theme starts a new custom pair whose page side is
        // undefined, not taken from Sepia.
        awaitShown { it.readerColor == Custom(UndefinedColor.INSTANCE, white) }

        viewModel.onFontSelected(OpenDyslexicFontOption.INSTANCE)
        // The cast to Any lets fontType be compared with a FontType value whatever its declared
        // type.
        awaitShown { (it.fontType as Any) == FontType.OpenDyslexic }
        // Four toggles go once round the cycle Justify, Left, Right and Original, ending back on
        // Original.
        for (next in listOf(JustifyAlignment, LeftAlignment, RightAlignment, OriginalAlignment)) {
            viewModel.onTextAlignToggle()
            awaitShown { it.textAlignment == next }
        }
    }
}
