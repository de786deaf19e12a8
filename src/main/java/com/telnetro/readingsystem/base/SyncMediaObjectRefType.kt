package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of object a sync media segment refers to. Travels over the native bridge as its string value.
 */
public enum class SyncMediaObjectRefType(@JvmField public val a: String) {
    AUDIO("AUDIO"),
    MO_TEXT("MO_TEXT"),
    TTS_CONTENT_BLOCK("TTS_CONTENT_BLOCK"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaObjectRefType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaObjectRefType: '${node}'")
    }
}
