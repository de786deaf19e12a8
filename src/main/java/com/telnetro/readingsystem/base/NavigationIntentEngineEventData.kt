/*
 * Describes an intent to navigate to a locator and converts it to and from JSON with Jackson.
 * serialize adds its fields after the base class's fields, inside an object the caller opened. It
 * writes the nested locator and related mouse event inside their own braces, and writes each
 * nullable value as an explicit null. parse mirrors this: every key except objectType must be
 * present, and nullable keys may hold JSON null. The related event is rebuilt through
 * MouseEngineEventData.parse, so that method's missing-key and type rules apply here too.
 */
package com.telnetro.readingsystem.base

import app.insets.ObjectHelpers
import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to NAVIGATION_INTENT_ENGINE_EVENT. It and type go to the base class rather
 * than being stored here.
 */
class NavigationIntentEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT,
    type: EngineEventDataType,
    val internalNavigation: Boolean,
    val locator: SimpleLocatorData,
    val readerDocumentIndexInSpine: Int?,
    val relatedEvent: MouseEngineEventData?,
    val sourceReaderDocumentIndexInSpine: Int?
) : ReaderViewEngineEventData(objectType, type) {


    /**
     * @throws IOException
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("internalNavigation")
        generator.writeBoolean(this.internalNavigation)
        // The locator is never null, so it always gets braces. writeJson writes into the braces
        // opened here, and parse gives fromJson that same object node.
        generator.writeFieldName("locator")
        generator.writeStartObject()
        this.locator.writeJson(generator)
        generator.writeEndObject()
        // 0 is a real index and is written as 0. Only null produces a JSON null for this key, and
        // parse turns that back into null.
        val readerDocumentIndexInSpine = this.readerDocumentIndexInSpine
        if (readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(readerDocumentIndexInSpine)
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }
        val relatedEvent = this.relatedEvent
        if (relatedEvent != null) {
            generator.writeFieldName("relatedEvent")
            generator.writeStartObject()
            // The related event writes its base fields and all its own keys, including explicit
            // nulls for mediaResource and target, so that MouseEngineEventData.parse can read it
            // back.
            relatedEvent.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("relatedEvent")
        }
        val sourceReaderDocumentIndexInSpine = this.sourceReaderDocumentIndexInSpine
        if (sourceReaderDocumentIndexInSpine != null) {
            generator.writeFieldName("sourceReaderDocumentIndexInSpine")
            generator.writeNumber(sourceReaderDocumentIndexInSpine)
        } else {
            generator.writeNullField("sourceReaderDocumentIndexInSpine")
        }
    }


    companion object {
        /**
         * @throws IOException
         */
        fun parse(node: ObjectNode): NavigationIntentEngineEventData {
            val objectTypeNode = node.get("objectType")
            val objectType = if (objectTypeNode != null) {
                EngineEventDataObjectType.parse(objectTypeNode)
            } else {
                EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT
            }
            val typeNode = node.get("type")
            if (typeNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'type'")
            }
            val type = EngineEventDataType.parse(typeNode)
            val internalNavigationNode = node.get("internalNavigation")
            if (internalNavigationNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'internalNavigation'")
            }
            val internalNavigation = internalNavigationNode.asBoolean()
            val locatorNode = node.get("locator")
            if (locatorNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'locator'")
            }
            // The locator must be a JSON object. A null or a string here throws, unlike
            // relatedEvent, where null is allowed.
            val locator = if (locatorNode is ObjectNode) {
                SimpleLocatorData.fromJson(locatorNode)
            } else {
                throw IOException(
                    ObjectHelpers.appendNode(
                        "JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ",
                        locatorNode
                    )
                )
            }
            val readerDocumentIndexInSpineNode = node.get("readerDocumentIndexInSpine")
            if (readerDocumentIndexInSpineNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'readerDocumentIndexInSpine'")
            }
            // An explicit null maps to null. Any other value goes through asInt, so 4, "4" and 4.9
            // all give 4, and non-numeric text gives 0 instead of an error.
            val readerDocumentIndexInSpine = if (!readerDocumentIndexInSpineNode.isNull) {
                readerDocumentIndexInSpineNode.asInt()
            } else {
                null
            }
            val relatedEventNode = node.get("relatedEvent")
            if (relatedEventNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'relatedEvent'")
            }
            // A non-object, such as a number, throws. An object must contain every key that
            // MouseEngineEventData requires, or that method's IOException propagates from here.
            val relatedEvent = if (!relatedEventNode.isNull) {
                if (relatedEventNode is ObjectNode) {
                    MouseEngineEventData.parse(relatedEventNode)
                } else {
                    throw IOException(
                        ObjectHelpers.appendNode(
                            "JsonParser: Expected an object when parsing MouseEngineEventData. Actual: ",
                            relatedEventNode
                        )
                    )
                }
            } else {
                null
            }
            val sourceReaderDocumentIndexInSpineNode = node.get("sourceReaderDocumentIndexInSpine")
            if (sourceReaderDocumentIndexInSpineNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'sourceReaderDocumentIndexInSpine'")
            }
            // This works like readerDocumentIndexInSpine, and the two indexes are independent, so
            // either can be null while the other holds a value.
            val sourceReaderDocumentIndexInSpine = if (!sourceReaderDocumentIndexInSpineNode.isNull) {
                sourceReaderDocumentIndexInSpineNode.asInt()
            } else {
                null
            }
            return NavigationIntentEngineEventData(
                objectType,
                type,
                internalNavigation,
                locator,
                readerDocumentIndexInSpine,
                relatedEvent,
                sourceReaderDocumentIndexInSpine
            )
        }
    }
}
