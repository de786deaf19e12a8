/*
 * Holds a start and an end position on a sync media timeline and moves them to and from JSON as
 * two nested objects under start and end.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A range of a sync media timeline.
 */
data class SyncMediaTimelineRangeData(
    val start: SyncMediaTimelinePositionData,
    val end: SyncMediaTimelinePositionData,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("start")
        // Each position is wrapped in its own object here because
        // SyncMediaTimelinePositionData.serialize writes only the fields.
        generator.writeStartObject()
        start.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("end")
        generator.writeStartObject()
        end.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * Both keys are required and must be objects. For example,
         * {"start":{"segmentIndex":2,"offsetWithinSegmentMs":500},"end":{"segmentIndex":4,"offsetWithinSegmentMs":0}}
         * gives a range from 500 ms into segment 2 to the start of segment 4.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelineRangeData = SyncMediaTimelineRangeData(
            start = node.get("start")?.let { SyncMediaTimelinePositionData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'start'"),
            end = node.get("end")?.let { SyncMediaTimelinePositionData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'end'"),
        )
    }
}
