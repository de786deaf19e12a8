/*
 * Maps page-count estimation choices to and from the JSON strings of the native bridge: serialize
 * writes an entry's value as a bare string, and parse returns the entry whose value equals the
 * node's text.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How EPUB page counts are estimated. Travels over the native bridge as its string value.
 */
public enum class EpubPageCountEstimationAlgorithmType(@JvmField public val a: String) {
    CHARACTERS("CHARACTERS"),
    FILE_SIZE("FILE_SIZE"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "characters" raises IOException rather than
         * mapping to CHARACTERS.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EpubPageCountEstimationAlgorithmType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EpubPageCountEstimationAlgorithmType: '${node}'")
    }
}
