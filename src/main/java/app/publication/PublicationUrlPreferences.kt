/*
 * Keeps one string URL in a Preferences DataStore under a single key, with saveUrl writing it and
 * getUrl reading it back.
 */
package app.publication

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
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
     * Exposes the same key, so other code can read or watch the stored value directly.
     */
    val key: Preferences.Key<String> get() = urlKey

    /**
     * Takes only the first snapshot of the data flow, so the call returns once; null until a URL
     * has been saved.
     */
    override suspend fun getUrl(): String? =
        dataStore.data.first()[urlKey]

    /** Writes [url] under the key [getUrl] reads (the edit TaskCoroutine kind 12 does). */
    override suspend fun saveUrl(url: String) {
        dataStore.edit { it[urlKey] = url }
    }
}
