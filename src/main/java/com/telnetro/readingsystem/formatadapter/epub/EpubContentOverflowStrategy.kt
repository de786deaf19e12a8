package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How EPUB content that overflows a page is shown. Travels over the native bridge as its string value.
 */
public enum class EpubContentOverflowStrategy(@JvmField public val a: String) {
    SCROLL("SCROLL"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EpubContentOverflowStrategy =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EpubContentOverflowStrategy: '${node}'")
    }
}
