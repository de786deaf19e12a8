package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How a text search query matches the content and how its results are shaped. A field left null
 * is not sent, so the engine applies its default for it.
 *
 * @property resultOptions How much context each result carries.
 */
data class TextSearchQueryOptions(
    val resultOptions: TextSearchResultOptions? = null,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        resultOptions?.let {
            generator.writeFieldName("resultOptions")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TextSearchQueryOptions = TextSearchQueryOptions(
            (node.get("resultOptions") as? ObjectNode)?.let { TextSearchResultOptions.parse(it) },
        )
    }
}
