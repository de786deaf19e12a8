package app.download.prefs

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.sync.Cache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Stored download settings: the notification id the next download takes.
 */
class DownloadPreferences(private val dataStore: Cache) {
    private val notificationIdKey = intPreferencesKey("download_notification_id")

    /** The next notification id; the first of the download range while none is stored. */
    val notificationId: Flow<Int> = dataStore.data.map { it[notificationIdKey] ?: FIRST_NOTIFICATION_ID }

    suspend fun setNotificationId(id: Int) {
        dataStore.edit { it[notificationIdKey] = id }
    }

    private companion object {
        const val FIRST_NOTIFICATION_ID = 45890
    }
}
