package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Information describing a change of duration for a media segment.
 *
 */
data class SyncMediaDurationChangeData(
    /**
     * Index of the media segment to change the duration for.
     */
    val segmentIndex: Int,
    /**
     * The new duration in milliseconds for the specified segment.
     */
    val newDurationMs: Int,
) {
    /**
     * Writes only the two fields, not the enclosing braces, so the caller must open and close the
     * object. For (3, 1500) it emits "segmentIndex":3,"newDurationMs":1500.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)

        generator.writeFieldName("newDurationMs")
        generator.writeNumber(newDurationMs)

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaDurationChangeData {
            // Only an absent key throws here. A present but non-numeric value, JSON null included,
            // becomes 0 through asInt().
            val segmentIndex = node.get("segmentIndex")?.asInt() ?: throw IOException(
                "JsonParser: Property missing when parsing SyncMediaDurationChangeData: 'segmentIndex'"
            )
            val newDurationMs = node.get("newDurationMs")?.asInt() ?: throw IOException(
                "JsonParser: Property missing when parsing SyncMediaDurationChangeData: 'newDurationMs'"
            )

            return SyncMediaDurationChangeData(segmentIndex, newDurationMs)
        }
    }
}
