/*
 * Tracks search progress, the selected result, the query text and where the result list is
 * scrolled.
 */
package app.reader.state2

import app.search3.SearchItem

data class SearchState(
    val searchStatus: SearchStatus = SearchEmpty,
    val currentSearchItem: SearchItem? = null, // selected
    val query: String = "",
    val listScrollIndex: Int = 0,
    val listScrollOffset: Int = 0,
)
