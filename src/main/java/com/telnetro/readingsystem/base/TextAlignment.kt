/*
 * Lists the four text alignments of the publication style, each sent as a string equal to its
 * name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Text alignment of the publication style. Travels over the native bridge as its string value.
 */
public enum class TextAlignment(@JvmField public val a: String) {
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    CENTER("CENTER"),
    JUSTIFY("JUSTIFY"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * parse compares node.asText() exactly, so a value such as "left" matches no entry and
         * throws IOException.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): TextAlignment =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for TextAlignment: '${node}'")
    }
}
