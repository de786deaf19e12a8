package app.database2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chapters.engineStandIn
import app.navigation.VolumeNavigationEventObserver
import app.navigator.ReaderNavigator
import app.reader.BookReaderViewModel
import com.evderio.reader.EbooksApp
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ReaderView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import readerevents.PrimaryEvent
import readerevents.SecondaryEvent
import settings.ReaderDirection

/**
 * Job 28: taps at the page's edges turn it (left back, right forward), a tap in the middle or any tap in scroll
 * mode turns nothing; once the reader has started, the volume-key events turn pages (primary forward, secondary
 * back). The engine's view stays behind its licence, so a stand-in records the turns.
 */
@RunWith(RobolectricTestRunner::class)
class PageTurnTest {
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun edgeTapsAndVolumeEventsTurnPages() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        val viewModel = ProviderFactory(component, null, SavedStateHandle(mapOf("hashFile" to "hash-28")))
            .bookReaderViewModelProvider.get() as BookReaderViewModel
        val turns = ArrayList<String>()
        val view = engineStandIn<ReaderView> { name, _ -> if (name == "next" || name == "previous") TelnetroResult.Success(Unit).also { turns += name } else null }
        viewModel.navigator = ReaderNavigator(view, viewModel::onVisibleReaderPositionChanged, viewModel::onReaderInitRangeTo, { viewModel.onReaderReady() },
            viewModel::onReaderProgress, viewModel::onPageProgressInfo, viewModel.bookmarkManager::onBookmarkOnPage,
            viewModel.bookmarkManager::onAddBookmark, viewModel.viewModelScope, viewModel::onChaptersGenerated)

        fun tap(x: Float) { viewModel.handleMouseClick(x, 50f, 1000); idle() }
        tap(10f); tap(990f); tap(500f)
        assertEquals(listOf("previous", "next"), turns)

        viewModel.onReaderStarted(RuntimeEnvironment.getApplication())
        val volume = component.cacheConfigProvider.get() as VolumeNavigationEventObserver
        runBlocking { volume.events.emit(PrimaryEvent); volume.events.emit(SecondaryEvent) }
        idle()
        assertEquals(listOf("previous", "next", "next", "previous"), turns)

        viewModel.onReaderDirection(ReaderDirection.Vertical)
        idle()
        tap(10f); tap(990f)
        assertEquals(4, turns.size)
    }
}
