/*
 * Moves a start and an end position of the page progression timeline to and from JSON. serialize
 * writes both into an object the caller has opened. parse requires both and passes each to
 * PageProgressionTimelinePositionData.parse, which sets a missing offset to 0.0.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A range of the page progression timeline.
 */
data class PageProgressionTimelineRangeData(
    val start: PageProgressionTimelinePositionData,
    val end: PageProgressionTimelinePositionData,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("start")
        // Positions write only their fields, so each one gets its own braces here. For example, a
        // start at page 3 with offset 0.5 becomes "start":{"pageIndex":3,"offset":0.5}.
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
         * A missing start or end, or one that isn't a JSON object, raises IOException.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PageProgressionTimelineRangeData = PageProgressionTimelineRangeData(
            start = node.get("start")?.let { PageProgressionTimelinePositionData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'start'"),
            end = node.get("end")?.let { PageProgressionTimelinePositionData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'end'"),
        )
    }
}
