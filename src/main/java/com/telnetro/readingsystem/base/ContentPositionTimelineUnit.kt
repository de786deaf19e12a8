package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Unit in which a content position timeline counts. Travels over the native bridge as its string value.
 */
public enum class ContentPositionTimelineUnit(@JvmField public val a: String) {
    CHARACTERS("CHARACTERS"),
    DOCUMENTS("DOCUMENTS"),
    PAGES("PAGES"),
    WORDS("WORDS"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentPositionTimelineUnit =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentPositionTimelineUnit: '${node}'")
    }
}
