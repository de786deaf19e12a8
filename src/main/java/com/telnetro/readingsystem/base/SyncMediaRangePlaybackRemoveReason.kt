package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Why a sync media playback range was removed. Travels over the native bridge as its string value.
 */
public enum class SyncMediaRangePlaybackRemoveReason(@JvmField public val a: String) {

    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaRangePlaybackRemoveReason =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaRangePlaybackRemoveReason: '${node}'")
    }
}
