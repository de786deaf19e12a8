/*
 * A finished search, carrying the list of matching items it found.
 */
package app.reader.state2

import app.search3.SearchItem

data class SearchCompleted(
    val results: List<SearchItem>,
) :
    SearchStatus()
