/*
 * Maps one content rect on a visible page to and from JSON, together with its locator, type and
 * optional node data. parse picks the concrete node-data class from the nested nodeType value.
 * serialize writes fields only and wraps each nested object itself, so the caller must supply the
 * outer braces.
 */
package com.telnetro.readingsystem.base

import app.document.Rect2
import app.document.RectParser
import app.locator.SimpleLocatorData
import app.locator.SimpleLocatorDataCompanion
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class VisibleContentRectData(
    val clientRect: Rect2,
    val locator: SimpleLocatorData,
    val nodeData: EngineEventTargetNodeData? = null,
    val type: VisibleContentRectType
) {
    public companion object {
        public fun parse(node: ObjectNode): VisibleContentRectData {
            // clientRect, locator and type are required. nodeData is optional and an absent key
            // yields null, but an explicit JSON null is not an ObjectNode and raises an
            // IOException.
            return VisibleContentRectData(
                clientRect = (node.get("clientRect") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'clientRect'")).let { if (it is ObjectNode) RectParser.parseRect(it) else throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $it") },
                locator = (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'locator'")).let { if (it is ObjectNode) SimpleLocatorDataCompanion.fromJson(it) else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it") },
                nodeData = (node.get("nodeData"))?.let { if (it is ObjectNode) when (val nodeType = it.get("nodeType")?.asText()) {
    "0" -> {
        // nodeType is compared as text, so a numeric 0 and the string "0" both select the base
        // class. A missing nodeType gives null and falls through to the unknown-subtype error.
        EngineEventTargetNodeData.parse(it)
    }
    "1" -> {
        EngineEventTargetXmlElementNodeData.parse(it)
    }
    "101" -> {
        SyncMediaEngineEventTargetXmlElementNodeData.parse(it)
    }
    else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '$nodeType'")
} else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: $it") },
                type = (node.get("type") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'type'")).let { VisibleContentRectType.parse(it) }
            )
        }
    }

    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("clientRect")
        generator.writeStartObject()
        this.clientRect.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("locator")
        generator.writeStartObject()
        this.locator.writeJson(generator)
        generator.writeEndObject()
        // nodeData is left out entirely when null, since a written null value would fail the
        // object check in parse.
        if (this.nodeData != null) {
            generator.writeFieldName("nodeData")
            generator.writeStartObject()
            this.nodeData.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeFieldName("type")
        // No start or end object is written around type, so its serialize call must produce the
        // complete value.
        this.type.serialize(generator)
    }
}
