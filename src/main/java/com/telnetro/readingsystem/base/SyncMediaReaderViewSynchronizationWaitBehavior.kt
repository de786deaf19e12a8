package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * When a sync media player waits for the reader view. Travels over the native bridge as its string value.
 */
public enum class SyncMediaReaderViewSynchronizationWaitBehavior(@JvmField public val a: String) {
    WAIT_OUTSIDE_ADJACENT("WAIT_OUTSIDE_ADJACENT"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationWaitBehavior =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationWaitBehavior: '${node}'")
    }
}
