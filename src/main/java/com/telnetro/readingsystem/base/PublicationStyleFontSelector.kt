package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A CSS selector and the font family the publication style gives the elements it matches.
 */
data class PublicationStyleFontSelector(
    val selector: String,
    val fontFamily: String,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("selector")
        generator.writeString(selector)
        generator.writeFieldName("fontFamily")
        generator.writeString(fontFamily)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontSelector = PublicationStyleFontSelector(
            selector = node.get("selector")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'selector'"),
            fontFamily = node.get("fontFamily")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'fontFamily'"),
        )
    }
}
