package app.library.download

/**
 * The library search use case that each search view model is given; the filtering itself runs in
 * app.search.SearchResultsFilter on the view model's state.
 */
class SearchResultsBuilder
