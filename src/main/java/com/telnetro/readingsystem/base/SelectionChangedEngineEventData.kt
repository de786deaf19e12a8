/*
 * Carries a selection-change engine event and converts it between JSON and the
 * ReaderViewEngineEventData hierarchy. parse uses a default when objectType is absent and requires
 * type and isRange. The locator, spine index and selection text keys must exist, but each may be
 * JSON null. serialize writes the base fields through super first, then the subclass fields. It
 * writes explicit nulls, so every key that parse requires is present in its output.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SelectionChangedEngineEventData constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    val isRange: Boolean,
    val locator: SimpleLocatorData?,
    val readerDocumentIndexInSpine: Int?,
    val selectionText: String?
) : ReaderViewEngineEventData(objectType, type) {

    companion object {
        fun parse(data: ObjectNode): SelectionChangedEngineEventData {
            val objectTypeValue = data["objectType"]
            // objectType is the only optional key; when it is absent the selection-changed type is
            // used, so a payload without it still parses.
            val objectType = objectTypeValue?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT

            val typeValue = data["type"] ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeValue)

            val isRangeValue = data["isRange"] ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'isRange'")
            // Jackson coerces a value that is not a boolean instead of rejecting it, and anything
            // it cannot read as true becomes false.
            val isRange = isRangeValue.asBoolean()

            val locatorValue = data["locator"] ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'locator'")
            // The key itself is required, but a JSON null maps to a Kotlin null; only an object or
            // null is accepted.
            val locator = if (locatorValue.isNull) {
                null
            } else if (locatorValue is ObjectNode) {
                SimpleLocatorData.fromJson(locatorValue)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorValue")
            }

            val readerDocumentIndexInSpineValue = data["readerDocumentIndexInSpine"] ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'readerDocumentIndexInSpine'")
            // The same present-but-nullable rule applies as for the locator:
            // {"readerDocumentIndexInSpine": null} gives null, while omitting the key throws.
            val readerDocumentIndexInSpine = if (readerDocumentIndexInSpineValue.isNull) {
                null
            } else {
                readerDocumentIndexInSpineValue.asInt()
            }

            val selectionTextValue = data["selectionText"] ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'selectionText'")
            val selectionText = if (selectionTextValue.isNull) {
                null
            } else {
                selectionTextValue.asText()
            }

            return SelectionChangedEngineEventData(
                objectType = objectType,
                type = type,
                isRange = isRange,
                locator = locator,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                selectionText = selectionText
            )
        }
    }

    override fun serialize(generator: JsonGenerator) {
        // The base class writes its fields first, so the output order is the base fields, then
        // isRange, locator, readerDocumentIndexInSpine and selectionText.
        super.serialize(generator)

        generator.writeFieldName("isRange")
        generator.writeBoolean(isRange)

        if (locator != null) {
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeJson(generator)
            generator.writeEndObject()
        } else {
            // An explicit null is written instead of skipping the field, which keeps the key
            // present as parse requires.
            generator.writeNullField("locator")
        }

        if (readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(readerDocumentIndexInSpine)
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }

        if (selectionText != null) {
            generator.writeFieldName("selectionText")
            generator.writeString(selectionText)
        } else {
            generator.writeNullField("selectionText")
        }
    }

}
