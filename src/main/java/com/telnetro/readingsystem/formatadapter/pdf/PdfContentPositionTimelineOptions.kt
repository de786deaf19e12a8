/*
 * Holds the options of a PDF content position timeline and writes them as JSON fields. The two
 * subclasses differ only in the unit they pass to the base constructor, documents or pages, and
 * each parses its own node. serialize is shared and ends with that unit, so the written object
 * tells the subclasses apart.
 */
package com.telnetro.readingsystem.formatadapter.pdf

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit

/**
 * Options of a PDF content position timeline. Each subclass fixes `unit`; PDF timelines count
 * documents or pages only.
 */
sealed class PdfContentPositionTimelineOptions(
    val fetchWithLowPriority: Boolean = false,
    val serializedData: String? = null,
    val unit: ContentPositionTimelineUnit,
) {
    class Documents(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null,
    ) : PdfContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.DOCUMENTS) {
        companion object {
            /**
             * A missing fetchWithLowPriority reads as false and a missing serializedData as null;
             * the node's unit field is never read, since the subclass fixes it.
             */
            fun parse(node: ObjectNode): Documents = Documents(
                fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                serializedData = node.get("serializedData")?.asText(),
            )
        }
    }

    class Pages(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null,
    ) : PdfContentPositionTimelineOptions(fetchWithLowPriority, serializedData, ContentPositionTimelineUnit.PAGES) {
        companion object {
            fun parse(node: ObjectNode): Pages = Pages(
                fetchWithLowPriority = node.get("fetchWithLowPriority")?.asBoolean() ?: false,
                serializedData = node.get("serializedData")?.asText(),
            )
        }
    }

    /**
     * Writes fields into an object the caller has already opened.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fetchWithLowPriority")
        generator.writeBoolean(fetchWithLowPriority)
        // serializedData is left out when null, so parse reads it back as null.
        if (serializedData != null) {
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }
        generator.writeFieldName("unit")
        unit.serialize(generator)
    }
}
