/*
 * Lists sync media player errors and converts them to and from JSON strings. serialize writes a
 * bare string, so the field name must come first. parse throws IOException for text that matches
 * no constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Error of a sync media player. Travels over the native bridge as its string value.
 */
public enum class SyncMediaPlayerErrorType(@JvmField public val a: String) {
    AUDIO_PLAYER_DESTROYED("AUDIO_PLAYER_DESTROYED"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaPlayerErrorType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaPlayerErrorType: '${node}'")
    }
}
