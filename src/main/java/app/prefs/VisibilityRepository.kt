/*
 * Persists one boolean visibility flag in a preferences cache, exposing it as a Flow and changing
 * it through suspending edits.
 */
package app.prefs

import androidx.datastore.preferences.core.edit
import app.sync.Cache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.PreferenceKey
import reader.MiniReaderRepository

class VisibilityRepository(private val dataStore: Cache) : MiniReaderRepository {
    /** The data store, under the name sign-out clears it through. */ val dispatcher: Cache get() = dataStore
    /**
     * Renaming this key string would leave previously saved values unread.
     */
    internal val visibilityKey = PreferenceKey<Boolean>(
        "mini_reader_visibility"
    )

    override fun observeVisibility(): Flow<Boolean> {
        // Emits false while the key is absent, as before the first setVisible call.
        return dataStore.data
          .map { it[visibilityKey] ?: false }
    }

    override suspend fun setVisible(visible: Boolean) {
        // The edit call applies this write as one transactional update.
        dataStore.edit { it[visibilityKey] = visible }
    }
}
