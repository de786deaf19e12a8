/*
 * Converts one search hit between a Jackson ObjectNode and streamed JSON fields. parse reads five
 * required keys and builds the item, and serialize writes the same five keys back through a
 * JsonGenerator. The locator is a nested object, handed to SimpleLocatorData in both directions.
 * serialize writes only field/value pairs, so the caller must open and close the enclosing object
 * around it.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SearchResultItem constructor(
    val locator: SimpleLocatorData,
    val matchingText: String,
    val readerDocumentIndexInSpine: Int,
    val textAfter: String,
    val textBefore: String
) {

    companion object {
        fun parse(data: ObjectNode): SearchResultItem {
            // Every key is required and is checked in field order, so the IOException names the
            // first absent key.
            val locatorValue = data["locator"] ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'locator'")
            // The locator must be a JSON object; a null, string or array value is rejected here
            // and not passed on.
            val locator = if (locatorValue is ObjectNode) {
                SimpleLocatorData.fromJson(locatorValue)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorValue")
            }

            val matchingTextValue = data["matchingText"] ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'matchingText'")
            // A present value that is not text is coerced by Jackson and not rejected; for
            // example, a JSON null becomes the string "null".
            val matchingText = matchingTextValue.asText()

            val readerDocumentIndexInSpineValue = data["readerDocumentIndexInSpine"] ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'readerDocumentIndexInSpine'")
            // asInt falls back to 0 for a value it cannot read as a number, so a bad index does
            // not raise.
            val readerDocumentIndexInSpine = readerDocumentIndexInSpineValue.asInt()

            val textAfterValue = data["textAfter"] ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textAfter'")
            val textAfter = textAfterValue.asText()

            val textBeforeValue = data["textBefore"] ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textBefore'")
            val textBefore = textBeforeValue.asText()

            return SearchResultItem(
                locator = locator,
                matchingText = matchingText,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                textAfter = textAfter,
                textBefore = textBefore
            )
        }
    }

    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        // The locator's fields are written between braces here, matching the ObjectNode that parse
        // requires for this key.
        generator.writeStartObject()
        locator.writeJson(generator)
        generator.writeEndObject()

        generator.writeFieldName("matchingText")
        generator.writeString(matchingText)

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)

        generator.writeFieldName("textAfter")
        generator.writeString(textAfter)

        generator.writeFieldName("textBefore")
        generator.writeString(textBefore)
    }

}
