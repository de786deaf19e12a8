package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A position on the page progression timeline: the page and the progress into it, from 0 to 1.
 */
data class PageProgressionTimelinePositionData(
    val pageIndex: Int,
    val offset: Double = 0.0,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("pageIndex")
        generator.writeNumber(pageIndex)
        generator.writeFieldName("offset")
        generator.writeNumber(offset)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PageProgressionTimelinePositionData = PageProgressionTimelinePositionData(
            pageIndex = node.get("pageIndex")?.let { it.asInt() } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelinePositionData: 'pageIndex'"),
            offset = node.get("offset")?.let { it.asDouble() } ?: 0.0,
        )
    }
}
