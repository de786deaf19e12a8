package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How the content display area of a reader view is sized. Travels over the native bridge as its string value.
 */
public enum class ContentDisplayAreaType(@JvmField public val a: String) {
    CALCULATED_FROM_PUBLICATION_CONTENT("CALCULATED_FROM_PUBLICATION_CONTENT"),
    ASPECT_RATIO("ASPECT_RATIO"),
    FILL("FILL"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentDisplayAreaType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentDisplayAreaType: '${node}'")
    }
}
