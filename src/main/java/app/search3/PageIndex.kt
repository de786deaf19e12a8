package app.search3

import app.locator.SimpleLocatorData

/**
 * One search hit as the search highlighter lists it: the [query], the hit's selection fragment
 * ([handle]), the matched text with the text before and after it, and where the hit stands.
 */
data class PageIndex(
    val query: String,
    val handle: String,
    val matchingText: String,
    val beforeText: String,
    val afterText: String,
    val locatorData: SimpleLocatorData,
)
