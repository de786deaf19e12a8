/*
 * Holds one search match with its full text, locator and page.
 */
package app.search3

import app.locator.SimpleLocatorData

data class SearchItem(
    val matchingText: String,
    val fullText: String,
    val locatorData: SimpleLocatorData,
    val page: Int
)
