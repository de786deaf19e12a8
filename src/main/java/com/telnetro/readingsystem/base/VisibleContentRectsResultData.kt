/*
 * Holds the result of a content-rect query: an optional overall bounding rect, a locator and the
 * list of individual rects. parse requires all three keys and hands each rect object to
 * VisibleContentRectData.parse. serialize mirrors that order and writes fields only, so the caller
 * supplies the enclosing object.
 */
package com.telnetro.readingsystem.base

import app.document.Rect2
import app.document.RectParser
import app.locator.SimpleLocatorData
import app.locator.SimpleLocatorDataCompanion
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class VisibleContentRectsResultData(
    val boundingClientRect: Rect2?,
    val locator: SimpleLocatorData,
    val rects: List<VisibleContentRectData>
) {
    public companion object {
        /**
         * A JSON null boundingClientRect becomes null, but the key itself must exist. An empty
         * rects array gives an empty list, and any element that is not an object raises an
         * IOException.
         */
        public fun parse(node: ObjectNode): VisibleContentRectsResultData {
            return VisibleContentRectsResultData(
                boundingClientRect = (node.get("boundingClientRect") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'boundingClientRect'")).let { if (it.isNull) null else if (it is ObjectNode) RectParser.parseRect(it) else throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $it") },
                locator = (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'locator'")).let { if (it is ObjectNode) SimpleLocatorDataCompanion.fromJson(it) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it") },
                rects = (node.get("rects") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'rects'")).map { if (it is ObjectNode) VisibleContentRectData.parse(it) else throw IOException("JsonParser: Expected an object when parsing VisibleContentRectData. Actual: $it") }
            )
        }
    }

    public fun serialize(generator: JsonGenerator) {
        if (this.boundingClientRect != null) {
            generator.writeFieldName("boundingClientRect")
            generator.writeStartObject()
            this.boundingClientRect.writeTo(generator)
            generator.writeEndObject()
        } else {
            // Null is written explicitly because parse throws when the boundingClientRect key is
            // missing.
            generator.writeNullField("boundingClientRect")
        }
        generator.writeFieldName("locator")
        generator.writeStartObject()
        this.locator.writeJson(generator)
        generator.writeEndObject()
        generator.writeFieldName("rects")
        generator.writeStartArray()
        // Each element's serialize writes only its fields, so braces are added around every rect
        // here.
        this.rects.forEach { elem ->
            generator.writeStartObject()
            elem.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
}
