/*
 * Persists the epoch-millisecond time of the last publication fetch under one long preferences
 * key. getLastFetchEpoch reads the first emitted snapshot, and setLastFetchEpoch overwrites the
 * value in a single edit.
 */
package app.publication

import app.sync.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import lg.PublicationFetchPreferences
import kotlinx.coroutines.flow.first

/** Reads the time of the last successful publication fetch from app preferences. */
class LastFetchEpochStore(val dataStore: DataStore<Preferences>) : PublicationFetchPreferences {
    @JvmField val lastFetchEpochKey = longPreferencesKey("publication_last_successful_fetch_epoch")

    /**
     * Null until setLastFetchEpoch has stored a value.
     */
    override suspend fun getLastFetchEpoch(): Long? {
        return dataStore.data.first()[lastFetchEpochKey]
    }

    override suspend fun setLastFetchEpoch(epochMillis: Long) {
        dataStore.edit { it[lastFetchEpochKey] = epochMillis }
    }
}
