/*
 * Names the sync media formats and converts them to and from JSON strings. parse matches the
 * node's text exactly against the constants' wire strings and throws IOException when none
 * matches.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Format of synchronized media. Travels over the native bridge as its string value.
 */
public enum class SyncMediaFormat(@JvmField public val a: String) {
    MEDIA_OVERLAY("MEDIA_OVERLAY"),
    TTS("TTS"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaFormat =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaFormat: '${node}'")
    }
}
