package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.TextSearchQueryOptions

/**
 * Marks the results of a search query in the reader view, on the annotation layer it was created
 * for.
 */
public interface ReaderViewSearchAgent {
    /** The query whose results are marked. */
    public fun setSearchQuery(query: ReaderDocumentSearchQuery)

    /** Sets a text query for [query] and runs it over the reader's documents. */
    public fun search(query: String, options: TextSearchQueryOptions)

    /** [listener] is told once, at the next start or end of a search, whether one is running. */
    public fun addIsInProgressListenerOnce(listener: (Boolean) -> Unit)

    /** [listener] gets the query and results of the next indexing, once. */
    public fun addResultsListenerOnce(listener: (String, ReaderViewSearchResult) -> Unit)

    /** Collects the results of the running or last search and hands them to the results listeners. */
    public fun startIndexing()
}
