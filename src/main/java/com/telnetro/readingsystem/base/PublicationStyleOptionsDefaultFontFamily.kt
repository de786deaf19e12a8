/*
 * Maps the serif and sans-serif default font families to and from bridge strings. serialize writes
 * the entry's string value, and parse picks the entry whose value equals the node's text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Default font family of the publication style. Travels over the native bridge as its string value.
 */
public enum class PublicationStyleOptionsDefaultFontFamily(@JvmField public val a: String) {
    SERIF("SERIF"),
    SANS_SERIF("SANS_SERIF"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "serif" raises IOException.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): PublicationStyleOptionsDefaultFontFamily =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for PublicationStyleOptionsDefaultFontFamily: '${node}'")
    }
}
