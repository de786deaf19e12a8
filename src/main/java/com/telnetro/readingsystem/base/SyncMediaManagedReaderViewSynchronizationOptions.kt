package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Whether the sync media player keeps the reader view on the playing segment by itself.
 */
data class SyncMediaManagedReaderViewSynchronizationOptions(
    val enabled: Boolean = true,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("enabled")
        generator.writeBoolean(enabled)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaManagedReaderViewSynchronizationOptions = SyncMediaManagedReaderViewSynchronizationOptions(
            enabled = node.get("enabled")?.let { it.asBoolean() } ?: true,
        )
    }
}
