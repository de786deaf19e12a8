/*
 * Stores the library sort order as a string preference and exposes it as a flow of SortType.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.download3.SortType
import app.sync.Cache
import app.tasks.TaskCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class LibrarySortSettingsImpl(
    private val dataStore: Cache
) : LibrarySortSettings {

    internal val sortTypePreference = stringPreferencesKey("library_sort_type")

    /**
     * A missing or unknown stored string maps to RecentAdded, so with nothing saved the order is
     * RecentAdded.
     */
    override val sortType: Flow<SortType> = dataStore.data.map { preferences ->
        when (preferences[sortTypePreference]) {
            "recent_read" -> SortType.RecentRead
            "book_title_az" -> SortType.BookTitleAz
            "author_name_az" -> SortType.AuthorNameAz
            else -> SortType.RecentAdded
        }
    }

    override suspend fun saveSortType(sortType: SortType) {
        // The edit block hands the mutable preferences to TaskCoroutine together with the chosen
        // sort type.
        dataStore.edit { TaskCoroutine(5, null, this, sortType).invoke(it) }
    }
}
