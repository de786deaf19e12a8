/*
 * Converts the kind of a content block, BLOCK or INLINE, to and from its JSON string, with
 * serialize and parse as exact inverses because each string equals its constant's name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of a content block. Travels over the native bridge as its string value.
 */
public enum class ContentBlockDataBlockType(@JvmField public val a: String) {
    BLOCK("BLOCK"),
    INLINE("INLINE"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Matching is case-sensitive and uses the text of the node, so "inline" fails with an
         * IOException rather than mapping to INLINE.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentBlockDataBlockType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockDataBlockType: '${node}'")
    }
}
