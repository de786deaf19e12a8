package app.database2

import android.os.Looper
import android.view.KeyEvent
import app.navigation.VolumeNavigationEventObserver
import app.reader.state.Open
import app.reader5.ReaderStateHolder
import app.settings2.ViewerSettingsRepository
import com.evderio.reader.EbooksApp
import com.evderio.reader.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import readerevents.PrimaryEvent
import readerevents.SecondaryEvent
import readerevents.UiEvent

/** Job 28: the volume keys turn the open book's pages only with the setting on. */
@RunWith(RobolectricTestRunner::class)
class VolumeKeyViewModelTest {
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun volumeKeysTurnPagesOnlyWhileABookIsOpenAndTheSettingIsOn() {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        // Created only: its composition, which would open the reader on the Open state below, doesn't run (the
        // reader's engine is behind the licence here), and the keys reach the activity as they do with a book open.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val turns = ArrayList<UiEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { (component.cacheConfigProvider.get() as VolumeNavigationEventObserver).events.collect { turns += it } }
        // A press is a key down and a key up; it turns one page.
        fun press(code: Int) = (activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code)) and
            activity.onKeyUp(code, KeyEvent(KeyEvent.ACTION_UP, code))).also { idle() }

        (component.accountProviderProvider.get() as ReaderStateHolder).updateState(Open("hash1"))
        idle()
        assertFalse(press(KeyEvent.KEYCODE_VOLUME_DOWN))
        runBlocking { (component.accessibilitySettingsRepositoryProvider.get() as ViewerSettingsRepository).setVolumeButtonTurnPages(true) }
        idle()
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN))
        assertTrue(press(KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(press(KeyEvent.KEYCODE_ENTER))
        assertEquals(listOf(SecondaryEvent, PrimaryEvent), turns)
        collector.cancel()
    }
}
