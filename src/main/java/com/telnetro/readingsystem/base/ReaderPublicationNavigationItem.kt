package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData

/**
 * An entry of a publication's navigation, such as a table of contents item.
 */
interface ReaderPublicationNavigationItem {
    val children: List<ReaderPublicationNavigationItem>
    val href: String?
    val id: Int
    val textContent: String
    val locator: SimpleLocatorData?
    val isTargetingReaderDocumentInSpine: Boolean
    val parentId: Int?
}
