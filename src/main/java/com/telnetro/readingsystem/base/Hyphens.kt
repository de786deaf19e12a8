package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * CSS hyphenation of the publication text. Travels over the native bridge as its string value.
 */
public enum class Hyphens(@JvmField public val a: String) {
    NONE("NONE"),
    MANUAL("MANUAL"),
    AUTO("AUTO"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): Hyphens =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for Hyphens: '${node}'")
    }
}
