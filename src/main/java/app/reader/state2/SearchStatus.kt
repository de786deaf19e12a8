package app.reader.state2

/**
 * Where a search in the book stands: [SearchEmpty] with no query, [SearchMismatch] when the query
 * changed since the shown results, or [SearchCompleted] with the results of the query; the
 * reader view's search stands [SEARCHING] or [FINISHED].
 */
sealed class SearchStatus {
    /** The reading system is still searching the book. */
    data object SEARCHING : SearchStatus()

    /** The reading system has searched the whole book. */
    data object FINISHED : SearchStatus()
}

/** No query: nothing is searched and nothing is shown. */
data object SearchEmpty : SearchStatus()

/** The query changed, so the results shown no longer answer it. */
data object SearchMismatch : SearchStatus()
