package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of a visible content rectangle. Travels over the native bridge as its string value.
 */
public enum class VisibleContentRectType(@JvmField public val a: String) {
    TEXT("TEXT"),
    ELEMENT("ELEMENT"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): VisibleContentRectType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for VisibleContentRectType: '${node}'")
    }
}
