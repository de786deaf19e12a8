package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Whether a sync media player and its reader view are in step, and how they are kept so.
 */
data class SyncMediaReaderViewSynchronizationStateData(
    val synchronized: Boolean,
    val method: SyncMediaReaderViewSynchronizationMethod? = null,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("synchronized")
        generator.writeBoolean(synchronized)
        generator.writeFieldName("method")
        if (method == null) generator.writeNull() else {
            method.serialize(generator)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaReaderViewSynchronizationStateData = SyncMediaReaderViewSynchronizationStateData(
            synchronized = node.get("synchronized")?.let { it.asBoolean() } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'synchronized'"),
            method = node.get("method")?.takeUnless { it.isNull }?.let { SyncMediaReaderViewSynchronizationMethod.parse(it) },
        )
    }
}
