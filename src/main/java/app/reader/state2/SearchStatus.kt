package app.reader.state2

/**
 * Where a search in the book stands: [SearchEmpty] with no query, [SearchMismatch] when the query
 * changed since the shown results, or [SearchCompleted] with the results of the query.
 */
sealed class SearchStatus

/** No query: nothing is searched and nothing is shown. */
data object SearchEmpty : SearchStatus()

/** The query changed, so the results shown no longer answer it. */
data object SearchMismatch : SearchStatus()
