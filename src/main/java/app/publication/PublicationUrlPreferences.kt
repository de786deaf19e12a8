package app.publication

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import domain.OpenIdConfig
import kotlinx.coroutines.flow.first

class PublicationUrlPreferences(
    private val dataStore: DataStore<Preferences>
) : OpenIdConfig {

    private val urlKey: Preferences.Key<String> = stringPreferencesKey(
        "publication_url_pref"
    )

    /**
     * Reads one snapshot, not a stream. Returns null when no URL has been stored.
     */
    override suspend fun getUrl(): String? =
        dataStore.data.first()[urlKey]
}
