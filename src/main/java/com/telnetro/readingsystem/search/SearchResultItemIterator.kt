package com.telnetro.readingsystem.search

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SearchResultItem

/**
 * The iterator used to iterate through the search results.
 */
public interface SearchResultItemIterator {
    /**
     * Returns the next result in the iterator.
     *
     * @return The next item in the iterator.
     */
    public suspend fun next(): TelnetroResult<SearchResultItem>

    /**
     * Returns the next [numberOfItems] in the iterator.
     *
     * @param numberOfItems The number of items to return.
     * @return A list containing the next results in the iterator.
     */
    public suspend fun take(numberOfItems: Int): TelnetroResult<List<SearchResultItem>>

    /**
     * Returns the remaining items in the iterator.
     *
     * @return A list containing the remaining items in the iterator.
     */
    public suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>>
}
