package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A CSS selector of the elements where an EPUB document is split into sections.
 */
data class EpubDocumentSectioningSelector(
    val selector: String,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubDocumentSectioningSelector = EpubDocumentSectioningSelector(
            selector = node.get("selector")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing EpubDocumentSectioningSelector: 'selector'"),
        )
    }
}
