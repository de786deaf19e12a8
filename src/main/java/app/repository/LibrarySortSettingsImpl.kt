package app.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import app.sync.Cache

internal class LibrarySortSettingsImpl(
    private val dataStore: Cache
) : LibrarySortSettings {

    /**
     * Sort type is stored as a string under this key. Renaming the key stops earlier saved choices
     * from being read.
     */
    private val sortTypePreference = stringPreferencesKey("library_sort_type")

}
