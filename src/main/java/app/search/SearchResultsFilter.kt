/*
 * Turns the stored publication entries into the book list the search screen shows, for the current
 * query and user collections; SearchViewModel runs it on every combined emission. Besides
 * returning the list, it writes the collections and the surviving selection back into the view
 * model, so each run changes shared state.
 */
package app.search

import app.library.mapper.toBookItems
import app.library.model.BookItem
import app.publication.util.MenuItem2
import app.publication.model.Publication
import app.publication.model.PublicationEntry

import kotlinx.coroutines.flow.update

/**
 * Publishes the collections to the list state, narrows the entries to those whose title or
 * authors contain the query and keeps the current selection when it is still listed.
 */
class SearchResultsFilter(private val viewModel: SearchViewModel) {

    suspend operator fun invoke(query: String, items: List<PublicationEntry>, collections: List<Any>): List<BookItem> {
        viewModel.state.update { it.copy(userCollections = collections.filterIsInstance<MenuItem2>()) }

        var matches: List<Publication> = items.map { it.publication }
        val normalizedQuery = query.lowercase().trim()
        // A blank query after trimming keeps every entry; " Poe " is matched as "poe",
        // case-insensitively, against the title or the authors joined by spaces.
        if (!normalizedQuery.isBlank()) {
            val titleMatches = matches.filter { it.title.lowercase().contains(normalizedQuery) }
            val authorMatches = matches.filter {
                it.authors.joinToString(" ").lowercase().contains(normalizedQuery)
            }
            matches = (authorMatches + titleMatches).distinctBy { it.id }
        }

        val matchingItems = items.filter { item -> matches.any { it.id == item.publication.id } }
        val bookItems = toBookItems(matchingItems)

        val selected = bookItems.firstOrNull { bookItem ->
            val selectedItem = viewModel.state.value.bookMenuItem
            selectedItem != null && bookItem.id == selectedItem.id
        }
        viewModel.setBookMenuItem(selected)

        return bookItems
    }
}
