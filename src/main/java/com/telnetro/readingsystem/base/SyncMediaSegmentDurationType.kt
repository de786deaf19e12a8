package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Whether a sync media segment duration is known or estimated. Travels over the native bridge as its string value.
 */
public enum class SyncMediaSegmentDurationType(@JvmField public val a: String) {
    KNOWN("KNOWN"),
    ESTIMATED("ESTIMATED"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaSegmentDurationType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaSegmentDurationType: '${node}'")
    }
}
