package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of inline mark inside a content block. Travels over the native bridge as its string value.
 */
public enum class ContentBlockMarkType(@JvmField public val a: String) {
    EMPHASIS("EMPHASIS"),
    STRONG("STRONG"),
    LINK("LINK"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentBlockMarkType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockMarkType: '${node}'")
    }
}
