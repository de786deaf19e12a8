package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How a sync media player and a reader view are kept in step. Travels over the native bridge as its string value.
 */
public enum class SyncMediaReaderViewSynchronizationMethod(@JvmField public val a: String) {
    SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationMethod =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationMethod: '${node}'")
    }
}
