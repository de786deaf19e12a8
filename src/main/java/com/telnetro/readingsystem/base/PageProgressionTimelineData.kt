/*
 * Converts the engine's page progression timeline between JSON and this data class. serialize
 * writes the three fields into an object the caller has opened and nests the visible range as its
 * own object. parse reads the fields back, requires each one, and hands the type and the range to
 * their own parsers.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The page progression timeline of a reader view as the engine reports it.
 */
data class PageProgressionTimelineData(
    val timelineType: PageProgressionTimelineType,
    val totalNumberOfPages: Int,
    val visibleTimelineRange: PageProgressionTimelineRangeData,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("timelineType")
        timelineType.serialize(generator)
        generator.writeFieldName("totalNumberOfPages")
        generator.writeNumber(totalNumberOfPages)
        generator.writeFieldName("visibleTimelineRange")
        // The range's serializer writes only its fields, so this method opens and closes the
        // braces around them. Without these braces, start and end would end up as fields of this
        // object.
        generator.writeStartObject()
        visibleTimelineRange.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * A missing field, or a range that isn't an object, raises IOException. totalNumberOfPages
         * is read with asInt, so text that isn't a number becomes 0 instead of failing.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PageProgressionTimelineData = PageProgressionTimelineData(
            timelineType = node.get("timelineType")?.let { PageProgressionTimelineType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'timelineType'"),
            totalNumberOfPages = node.get("totalNumberOfPages")?.let { it.asInt() } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'totalNumberOfPages'"),
            visibleTimelineRange = node.get("visibleTimelineRange")?.let { PageProgressionTimelineRangeData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: $it")) } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'visibleTimelineRange'"),
        )
    }
}
