/*
 * Keeps the screen brightness as one float in a Preferences DataStore. Writes go through
 * saveBrightness; reads come from the brightness flow.
 */
package app.storage3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import app.database2.BrightnessRepository
import app.database2.BrightnessSetting
import app.datastore.MappingFlow
import kotlinx.coroutines.flow.Flow

class ScreenBrightnessStore(private val dataStore: DataStore<Preferences>) : BrightnessRepository {
    /** The stored brightness, as it changes (kind 7 reads the screen_brightness key: set, or unset). */
    @Suppress("UNCHECKED_CAST")
    val brightness: Flow<BrightnessSetting> = MappingFlow(dataStore.data, 7) as Flow<BrightnessSetting>

    /**
     * updateData runs the change as one atomic read-modify-write. Copying the current preferences
     * keeps every other key.
     */
    suspend fun saveBrightness(brightness: Float) { dataStore.updateData { it.toMutablePreferences().apply { this[SCREEN_BRIGHTNESS_KEY] = brightness } } }

    companion object {
        /**
         * This name is the stored key, so renaming it orphans saved values.
         */
        val SCREEN_BRIGHTNESS_KEY = floatPreferencesKey("screen_brightness")
    }
}
