package app.storage3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import app.database2.BrightnessRepository

class ScreenBrightnessStore(private val dataStore: DataStore<Preferences>) : BrightnessRepository {
    suspend fun saveBrightness(brightness: Float) { dataStore.updateData { it.toMutablePreferences().apply { this[SCREEN_BRIGHTNESS_KEY] = brightness } } }

    companion object {
        /**
         * Stored values live under this name; renaming it makes saved brightness unreadable.
         */
        val SCREEN_BRIGHTNESS_KEY = floatPreferencesKey("screen_brightness")
    }
}
