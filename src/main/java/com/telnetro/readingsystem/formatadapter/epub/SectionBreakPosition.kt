/*
 * Maps section break positions to and from the native bridge's JSON strings; serialize writes an
 * entry's value, and parse returns the entry with an equal value.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Position of a section break. Travels over the native bridge as its string value.
 */
public enum class SectionBreakPosition(@JvmField public val a: String) {

    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Any text that matches no entry's value exactly raises IOException quoting the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SectionBreakPosition =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SectionBreakPosition: '${node}'")
    }
}
