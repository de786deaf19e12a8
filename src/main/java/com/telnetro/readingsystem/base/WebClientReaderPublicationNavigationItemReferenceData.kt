/*
 * Converts a reference to a navigation item to and from JSON with Jackson; the item is identified
 * by collection index and type, item id and index in the spine. serialize writes the five fields
 * in alphabetical key order, and parse reads the same keys back, so one can read what the other
 * writes. serialize leaves the surrounding braces to its caller. collectionType is handed to
 * NavigationCollectionType in both directions.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class WebClientReaderPublicationNavigationItemReferenceData constructor(
    val collectionIndex: Int,
    val collectionType: NavigationCollectionType,
    val navigationItemId: Int,
    val readerDocumentIndexInSpine: Int,
    val readerPublicationDefaultLocatorUrl: String,
) {
    /**
     * Writes only the fields; the caller must have started an object. No value here can be null,
     * so there are no null branches.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("collectionIndex")
        generator.writeNumber(collectionIndex)
        generator.writeFieldName("collectionType")
        // collectionType writes its own value after the field name, the counterpart of
        // NavigationCollectionType.parse below.
        collectionType.serialize(generator)
        generator.writeFieldName("navigationItemId")
        generator.writeNumber(navigationItemId)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(readerPublicationDefaultLocatorUrl)
    }

    companion object {

        /**
         * All five keys are required, and a missing one throws an IOException naming it. Every
         * property is non-null, so nothing here handles a JSON null.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientReaderPublicationNavigationItemReferenceData {
            val collectionIndex_data = node.get("collectionIndex") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'collectionIndex'")
            val collectionIndex = collectionIndex_data.asInt()
            val collectionType_data = node.get("collectionType") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'collectionType'")
            // The raw node is passed on without an object check, so checking its shape is left to
            // NavigationCollectionType.parse.
            val collectionType = NavigationCollectionType.parse(
                    collectionType_data
            )
            val navigationItemId_data = node.get("navigationItemId") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'navigationItemId'")
            // Jackson's asInt also accepts a numeric string, so "navigationItemId": "7" and
            // "navigationItemId": 7 both give 7.
            val navigationItemId = navigationItemId_data.asInt()
            val readerDocumentIndexInSpine_data = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'readerDocumentIndexInSpine'")
            val readerDocumentIndexInSpine = readerDocumentIndexInSpine_data.asInt()
            val readerPublicationDefaultLocatorUrl_data = node.get("readerPublicationDefaultLocatorUrl") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemReferenceData: 'readerPublicationDefaultLocatorUrl'")
            val readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrl_data.asText()
            return WebClientReaderPublicationNavigationItemReferenceData(
                    collectionIndex = collectionIndex,
                    collectionType = collectionType,
                    navigationItemId = navigationItemId,
                    readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                    readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrl,
            )
        }
    }
}
