package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A position on a sync media timeline: the segment and the offset into it in milliseconds.
 */
data class SyncMediaTimelinePositionData(
    val segmentIndex: Int,
    val offsetWithinSegmentMs: Int,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)
        generator.writeFieldName("offsetWithinSegmentMs")
        generator.writeNumber(offsetWithinSegmentMs)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelinePositionData {
            val segmentIndex = node.get("segmentIndex")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'segmentIndex'")
            val offsetWithinSegmentMs = node.get("offsetWithinSegmentMs")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'offsetWithinSegmentMs'")
            return SyncMediaTimelinePositionData(segmentIndex, offsetWithinSegmentMs)
        }
    }
}
