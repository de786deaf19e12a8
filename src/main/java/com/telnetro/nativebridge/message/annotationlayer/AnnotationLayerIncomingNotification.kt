/*
 * Defines the notifications sent from the annotation layer, each a subclass with a fixed type tag
 * and its own parse and serialize pair. parse reads the required fields from an object node and
 * throws IOException when one is missing. serialize writes the inherited type field and then the
 * subclass fields into an object the caller has opened. The two mouse-event variants nest a
 * MouseEngineEventData as a child object, and they check that it is an object before passing it to
 * that class's parse. Because the class is sealed, a when over its subclasses needs no else
 * branch.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class AnnotationLayerIncomingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Pairs the two integer ids with a boolean inView flag. All three are required.
     */
    class ViewAnnotationInView(val layerId: Int, val viewAnnotationId: Int, val inView: Boolean) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationInViewNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ViewAnnotationInView {
                // Only presence is checked. asInt turns a non-numeric value into 0, and asBoolean
                // turns a non-boolean value into false.
                val layerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'layerId'")
                val viewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'viewAnnotationId'")
                val inView = node.get("inView") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'inView'")

                return ViewAnnotationInView(layerId.asInt(), viewAnnotationId.asInt(), inView.asBoolean())
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("inView")
            generator.writeBoolean(inView)
        }
    }

    /**
     * Holds the same two ids as ViewAnnotationInView, plus a nested click event object.
     */
    class ViewAnnotationClickEvent(val layerId: Int, val viewAnnotationId: Int, val clickEvent: MouseEngineEventData) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationClickEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ViewAnnotationClickEvent {
                val layerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'layerId'")
                val viewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'viewAnnotationId'")
                val clickEvent = node.get("clickEvent") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'clickEvent'")
                // get can return any JsonNode kind, so a string, number or array in clickEvent is
                // rejected here. After this check the value is smart-cast to ObjectNode for
                // MouseEngineEventData.parse.
                if (clickEvent !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $clickEvent")
                }

                return ViewAnnotationClickEvent(layerId.asInt(), viewAnnotationId.asInt(), MouseEngineEventData.parse(clickEvent))
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("clickEvent")
            // The nested serialize writes fields only, so this method opens and closes the child
            // object around it, giving "clickEvent":{...}. Dropping either call would leave the
            // JSON unbalanced.
            generator.writeStartObject()
            clickEvent.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Mirrors ViewAnnotationClickEvent, but the nested event is read from and written to the key
     * contextMenuEvent.
     */
    class ViewAnnotationContextMenuEvent(val layerId: Int, val viewAnnotationId: Int, val contextMenuEvent: MouseEngineEventData) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationContextMenuEventNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ViewAnnotationContextMenuEvent {
                val layerId = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'layerId'")
                val viewAnnotationId = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'viewAnnotationId'")
                val contextMenuEvent = node.get("contextMenuEvent") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'contextMenuEvent'")
                // Uses the same object check as the click variant. The error text names
                // MouseEngineEventData rather than the key.
                if (contextMenuEvent !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $contextMenuEvent")
                }

                return ViewAnnotationContextMenuEvent(layerId.asInt(), viewAnnotationId.asInt(), MouseEngineEventData.parse(contextMenuEvent))
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("contextMenuEvent")
            // Wraps the event in its own object, as the click variant does, so the output nests as
            // "contextMenuEvent":{...} inside the outer object.
            generator.writeStartObject()
            contextMenuEvent.serialize(generator)
            generator.writeEndObject()
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
