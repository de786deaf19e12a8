package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How a text search result is expanded. Travels over the native bridge as its string value.
 */
public enum class TextSearchResultExpandMode(@JvmField public val a: String) {

    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): TextSearchResultExpandMode =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for TextSearchResultExpandMode: '${node}'")
    }
}
