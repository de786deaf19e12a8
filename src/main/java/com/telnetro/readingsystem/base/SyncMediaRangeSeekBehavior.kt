package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Seek behaviour of a sync media playback range. Travels over the native bridge as its string value.
 */
public enum class SyncMediaRangeSeekBehavior(@JvmField public val a: String) {

    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaRangeSeekBehavior =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaRangeSeekBehavior: '${node}'")
    }
}
