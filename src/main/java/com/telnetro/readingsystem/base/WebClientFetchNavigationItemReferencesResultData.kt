/*
 * Reads the web client's reply into three lists of navigation item references: those after, before
 * and within a location. It only parses, and each list element goes through the item reference
 * parser.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The navigation items the web client found after, before and within a location.
 */
data class WebClientFetchNavigationItemReferencesResultData(
    val itemsAfter: List<WebClientReaderPublicationNavigationItemReferenceData>,
    val itemsBefore: List<WebClientReaderPublicationNavigationItemReferenceData>,
    val itemsInRange: List<WebClientReaderPublicationNavigationItemReferenceData>,
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientFetchNavigationItemReferencesResultData {
            // All three lists are required, and a missing name throws. Every element must be an
            // object, or the whole parse fails. A scalar value iterates as empty and yields an
            // empty list.
            fun list(name: String) = (node.get(name) ?: throw IOException("JsonParser: Property missing when parsing WebClientFetchNavigationItemReferencesResultData: '$name'")).map {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemReferenceData. Actual: $it")
                WebClientReaderPublicationNavigationItemReferenceData.parse(it)
            }
            return WebClientFetchNavigationItemReferencesResultData(list("itemsAfter"), list("itemsBefore"), list("itemsInRange"))
        }
    }
}
