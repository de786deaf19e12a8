package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How EPUB documents are split into sections. Travels over the native bridge as its string value.
 */
public enum class EpubDocumentSectioningAlgorithmType(@JvmField public val a: String) {
    SELECTOR("SELECTOR"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EpubDocumentSectioningAlgorithmType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EpubDocumentSectioningAlgorithmType: '${node}'")
    }
}
