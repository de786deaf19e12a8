package app.repository

import app.download3.SortType
import kotlinx.coroutines.flow.Flow

/**
 * The sort order of the library, as the user last chose it.
 */
interface LibrarySortSettings {
    /** The stored sort type; RecentAdded while none is stored. */
    val sortType: Flow<SortType>

    /** Stores [sortType] as the user's choice. */
    suspend fun saveSortType(sortType: SortType)
}
