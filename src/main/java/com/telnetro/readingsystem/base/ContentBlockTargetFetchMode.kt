package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Which content blocks a fetch returns. Travels over the native bridge as its string value.
 */
public enum class ContentBlockTargetFetchMode(@JvmField public val a: String) {
    INTERSECTING("INTERSECTING"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentBlockTargetFetchMode =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockTargetFetchMode: '${node}'")
    }
}
