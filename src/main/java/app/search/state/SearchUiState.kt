package app.search.state

import app.library.model.BookItem
import app.search.availability.PublicationAvailability

/** The library search screen: the query, the books that match it, and whether they are loading. */
data class SearchUiState(
    val query: String,
    val filteredItems: List<BookItem>,
    val isLoading: Boolean,
    val publicationAvailability: PublicationAvailability,
)
