package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Unit of a page progression timeline. Travels over the native bridge as its string value.
 */
public enum class PageProgressionTimelineType(@JvmField public val a: String) {
    PAGES("PAGES"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): PageProgressionTimelineType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for PageProgressionTimelineType: '${node}'")
    }
}
