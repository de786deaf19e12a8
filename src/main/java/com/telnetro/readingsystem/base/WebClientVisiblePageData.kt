/*
 * Converts the description of one visible reader page to and from JSON with Jackson: an optional
 * on-screen rectangle, a spread slot, a spine index and two locators. serialize streams the fields
 * in alphabetical key order into an object the caller has opened, and parse reads the same keys
 * back from an ObjectNode. Rectangles go through Rect2, locators through SimpleLocatorData and the
 * spread slot through PageSpreadSlot, each as its own nested object or value.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.document.Rect2
import app.json.ReaderUiUtils
import app.locator.SimpleLocatorData
import app.json.publication.PageSpreadSlot
import java.io.IOException

/**
 * Information about a page that is currently visible in the reader.
 */
data class WebClientVisiblePageData constructor(
    val boundingClientRect: Rect2?,
    val pageSpreadSlot: PageSpreadSlot,
    val rangeLocator: SimpleLocatorData,
    val readerDocumentIndexInSpine: Int,
    val startLocator: SimpleLocatorData,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Only boundingClientRect may be null; in that case it is written as an explicit JSON
        // null, so parse still finds the key.
        boundingClientRect?.let {
            generator.writeFieldName("boundingClientRect")
            generator.writeStartObject()
            it.writeTo(generator)
            generator.writeEndObject()
        } ?: generator.writeNullField("boundingClientRect")
        generator.writeFieldName("pageSpreadSlot")
        // The slot is written as its value string, which PageSpreadSlot.parse reads back from the
        // raw node.
        generator.writeString(pageSpreadSlot.value)
        generator.writeFieldName("rangeLocator")
        generator.writeStartObject()
        rangeLocator.writeJson(generator)
        generator.writeEndObject()
        generator.writeFieldName("readerDocumentIndexInSpine")
        // No other line writes the index value or the "startLocator" key that parse expects, and
        // the writeEndObject below closes an object this method never opens. The output therefore
        // relies on this helper writing the number, the key and the opening brace, in that order.
        ReaderUiUtils.writeNumberAndStartObject(generator, readerDocumentIndexInSpine, "startLocator")
        startLocator.writeJson(generator)
        generator.writeEndObject()
    }

    companion object {

        /**
         * Every key must be present; a missing key throws an IOException, and so does a non-object
         * value for the rectangle or either locator.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientVisiblePageData {
            val boundingClientRect_data = node.get("boundingClientRect") ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'boundingClientRect'")
            val boundingClientRect = if (boundingClientRect_data.isNull) {
                null
            } else {
                if (boundingClientRect_data !is ObjectNode) {
                    throw IOException(ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing Rect. Actual: ", boundingClientRect_data))
                }
                Rect2.parseRect(
                    boundingClientRect_data
                )
            }
            val pageSpreadSlot_data = node.get("pageSpreadSlot") ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'pageSpreadSlot'")
            val pageSpreadSlot = PageSpreadSlot.parse(
                    pageSpreadSlot_data
            )
            val rangeLocator_data = node.get("rangeLocator") ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'rangeLocator'")
            // Unlike boundingClientRect, this locator may not be a JSON null: a null node is not
            // an ObjectNode, so it fails this check.
            if (rangeLocator_data !is ObjectNode) {
                throw IOException(ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ", rangeLocator_data))
            }
            val rangeLocator = SimpleLocatorData.fromJson(
                rangeLocator_data
            )
            val readerDocumentIndexInSpine_data = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'readerDocumentIndexInSpine'")
            val readerDocumentIndexInSpine = readerDocumentIndexInSpine_data.asInt()
            val startLocator_data = node.get("startLocator") ?: throw IOException("JsonParser: Property missing when parsing WebClientVisiblePageData: 'startLocator'")
            if (startLocator_data !is ObjectNode) {
                throw IOException(ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ", startLocator_data))
            }
            val startLocator = SimpleLocatorData.fromJson(
                startLocator_data
            )
            return WebClientVisiblePageData(
                    boundingClientRect = boundingClientRect,
                    pageSpreadSlot = pageSpreadSlot,
                    rangeLocator = rangeLocator,
                    readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                    startLocator = startLocator,
            )
        }
    }
}
