/*
 * Holds a search's query text, matching entries, focus flag and network status together.
 */
package app.search2

import app.library.FormStatus

data class SearchState(
    val query: String,
    val publications: List<Entry>,
    val isFocus: Boolean,
    val networkState: FormStatus
)
