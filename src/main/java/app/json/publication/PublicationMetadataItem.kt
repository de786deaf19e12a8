/*
 * Represents one metadata entry with its content, optional scheme, property and nested
 * refinements. Reading goes through PublicationMetadataItemParser, and writeJson emits the fields
 * into an object the caller has already opened.
 */
package app.json.publication

import app.document.LocalizableString
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

data class PublicationMetadataItem(val content: LocalizableString, val contentScheme: RdfaProperty?, val property: RdfaProperty, val refinedBy: List<PublicationMetadataItem>) {

    companion object {
        /** Reads an item (and its refinements) from its JSON object. */
        @JvmStatic
        @Throws(IOException::class)
        fun parse(objectNode: ObjectNode): PublicationMetadataItem = PublicationMetadataItemParser.parse(objectNode)
    }

    /**
     * Writes only field names and values, never its own enclosing braces, so every caller,
     * including the refinedBy loop below, wraps the call in writeStartObject and writeEndObject.
     */
    @Throws(IOException::class)
    fun writeJson(gen: JsonGenerator) {
        gen.writeFieldName("content")
        gen.writeStartObject()
        content.writeTo(gen)
        gen.writeEndObject()

        if (contentScheme != null) {
            gen.writeFieldName("contentScheme")
            gen.writeStartObject()
            contentScheme.writeJson(gen)
            gen.writeEndObject()
        } else {
            // A null scheme is written as an explicit JSON null, so the key is still present in
            // the output.
            gen.writeNullField("contentScheme")
        }

        gen.writeFieldName("property")
        gen.writeStartObject()
        property.writeJson(gen)
        gen.writeEndObject()

        gen.writeFieldName("refinedBy")
        gen.writeStartArray()
        for (item in refinedBy) {
            gen.writeStartObject()
            item.writeJson(gen)
            gen.writeEndObject()
        }
        gen.writeEndArray()
    }
}
