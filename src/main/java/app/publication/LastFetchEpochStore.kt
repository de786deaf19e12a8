package app.publication

import app.sync.DataStore
import e5.Preferences
import lg.PublicationFetchPreferences
import zk.first

/** Reads the time of the last successful publication fetch from app preferences. */
class LastFetchEpochStore(private val dataStore: DataStore<Preferences>) : PublicationFetchPreferences {
    /**
     * Reads must use the same key name the writer stores under.
     */
    private val lastFetchEpochKey = Preferences.Key<Long>("publication_last_successful_fetch_epoch")

    override suspend fun getLastFetchEpoch(): Long? {
        // Returns null until a fetch time has been stored.
        return dataStore.data.first()[lastFetchEpochKey]
    }

}
