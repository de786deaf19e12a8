package com.telnetro.readingsystem.search

/**
 * Marks the results of a search query in the reader view, on the annotation layer it was created
 * for.
 */
public interface ReaderViewSearchAgent {
    /** The query whose results are marked. */
    public fun setSearchQuery(query: ReaderDocumentSearchQuery)
}
