package app.bridge2

/**
 * One hit of a search in the document, as the search iterator responses carry it: the search
 * result item with its locator, matching text and the text around it.
 */
typealias TextMatch = com.telnetro.readingsystem.base.SearchResultItem
