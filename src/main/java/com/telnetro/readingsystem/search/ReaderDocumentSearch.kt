package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.TextSearchQueryOptions

/**
 * Searches the text of reader documents.
 */
public interface ReaderDocumentSearch {
    /** A query for [text], to run over reader documents. */
    public fun createTextQuery(text: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery

    /** An agent that marks the results of its query in the reader view on [annotationLayer]. */
    public fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent
}
