package com.telnetro.readingsystem.base

/**
 * One navigation collection of a publication, such as its table of contents.
 */
interface ReaderPublicationNavigationCollection {
    val children: List<ReaderPublicationNavigationItem>
    val index: Int
    val title: String?
    val type: NavigationCollectionType
}
