package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Position of sync media relative to the visible range. Travels over the native bridge as its string value.
 */
public enum class SyncMediaPositionRelativeToVisibleRange(@JvmField public val a: String) {

    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaPositionRelativeToVisibleRange =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaPositionRelativeToVisibleRange: '${node}'")
    }
}
