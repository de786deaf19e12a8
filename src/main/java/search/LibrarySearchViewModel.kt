package search

/** The library search screen's view model: the app's SearchViewModel. */
typealias LibrarySearchViewModel = app.search.SearchViewModel
