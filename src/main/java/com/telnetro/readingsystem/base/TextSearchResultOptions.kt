package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How much of the text around a match a search result carries, in characters before and after it.
 */
data class TextSearchResultOptions(
    val contextBeforeLength: Int,
    val contextAfterLength: Int,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("contextBeforeLength")
        generator.writeNumber(contextBeforeLength)
        generator.writeFieldName("contextAfterLength")
        generator.writeNumber(contextAfterLength)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TextSearchResultOptions {
            fun required(name: String) = node[name]
                ?: throw IOException("JsonParser: Property missing when parsing TextSearchResultOptions: '$name'")
            return TextSearchResultOptions(required("contextBeforeLength").asInt(), required("contextAfterLength").asInt())
        }
    }
}
