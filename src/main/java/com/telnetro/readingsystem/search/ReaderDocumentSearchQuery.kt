package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderDocument

/**
 * A text search query; running it over reader documents gives an iterator over the matches.
 */
public interface ReaderDocumentSearchQuery {
    public fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator
}
