package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Where the reader view moves focus for the reading position. Travels over the native bridge as its string value.
 */
public enum class FocusOnReadingPositionTarget(@JvmField public val a: String) {
    NONE("NONE"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): FocusOnReadingPositionTarget =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for FocusOnReadingPositionTarget: '${node}'")
    }
}
