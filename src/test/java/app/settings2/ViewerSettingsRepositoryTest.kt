/*
 * Checks ViewerSettingsRepository over the DataStore that CacheModule provides. With nothing
 * saved, readSettings gives null while settingsFlow already emits the defaults. After two setters,
 * both reads return the same stored settings.
 */
package app.settings2

import android.app.Application
import app.cache.CacheModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reader.settings.AccessibilitySettings

/** Job 34: the accessibility settings, stored in the settings DataStore the program makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewerSettingsRepositoryTest {
    @Test
    fun unsavedSettingsReadAsNullAndUnsetKeysTakeTheirDefaults() = runBlocking {
        val repository = ViewerSettingsRepository(CacheModule().provideSettingsDataStore(RuntimeEnvironment.getApplication()))
        assertNull(repository.readSettings())
        assertEquals(AccessibilitySettings(true, false, false), repository.settingsFlow.first())

        repository.setVolumeButtonTurnPages(true)
        repository.setToolBarLabelsVisible(false)
        // The first field flips from true to false with labels hidden, and the third from false to
        // true with volume-button turns on; the middle keeps its default false.
        assertEquals(AccessibilitySettings(false, false, true), repository.readSettings())
        assertEquals(AccessibilitySettings(false, false, true), repository.settingsFlow.first())
    }
}
