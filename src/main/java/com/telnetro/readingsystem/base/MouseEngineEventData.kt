/*
 * Converts mouse event data between objects and JSON using Jackson. serialize adds this event's
 * fields after the base class's fields, inside an object the caller has opened. The companion
 * parse rebuilds an instance from an ObjectNode. Both directions use the same property names.
 * serialize writes every nullable property as an explicit JSON null, and parse needs that: an
 * absent key is an error, while a null value means the nested object is absent. Nested values
 * (media resource, target, document event state) are handled by their own serialize and parse
 * methods, and the target goes to one of two parsers according to its objectType text.
 */
package com.telnetro.readingsystem.base

import app.insets.ObjectHelpers
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to MOUSE_ENGINE_EVENT, so callers supply it only when they need a different
 * tag. It and type are passed to ReaderViewEngineEventData rather than stored here.
 */
open class MouseEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.MOUSE_ENGINE_EVENT,
    type: EngineEventDataType,
    val button: Int,
    val buttons: Int,
    val clientX: Double,
    val clientY: Double,
    val ctrlKey: Boolean,
    val mediaResource: EngineEventMediaResourceData?,
    val metaKey: Boolean,
    val pageX: Double,
    val pageY: Double,
    val readerDocumentEventState: ReaderDocumentEventState,
    val relativeClientX: Double,
    val relativeClientY: Double,
    val relativeScreenX: Double,
    val relativeScreenY: Double,
    val screenX: Double,
    val screenY: Double,
    val target: EngineEventTargetData?,
    val userGenerated: Boolean
) : ReaderViewEngineEventData(objectType, type) {


    /**
     * @throws IOException
     */
    override fun serialize(generator: JsonGenerator) {
        // The base fields come first. The method writes only field names and values, never the
        // enclosing braces, so the caller must call writeStartObject before it and writeEndObject
        // after it, as this method does for the nested objects below.
        super.serialize(generator)
        generator.writeFieldName("button")
        generator.writeNumber(this.button)
        generator.writeFieldName("buttons")
        generator.writeNumber(this.buttons)
        generator.writeFieldName("clientX")
        generator.writeNumber(this.clientX)
        generator.writeFieldName("clientY")
        generator.writeNumber(this.clientY)
        generator.writeFieldName("ctrlKey")
        generator.writeBoolean(this.ctrlKey)
        // A present resource is wrapped in its own braces because its serialize writes only
        // fields. An absent one still produces the key with a null value, because parse rejects a
        // missing key.
        val mediaResource = this.mediaResource
        if (mediaResource != null) {
            generator.writeFieldName("mediaResource")
            generator.writeStartObject()
            mediaResource.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("mediaResource")
        }
        generator.writeFieldName("metaKey")
        generator.writeBoolean(this.metaKey)
        generator.writeFieldName("pageX")
        generator.writeNumber(this.pageX)
        generator.writeFieldName("pageY")
        generator.writeNumber(this.pageY)
        generator.writeFieldName("readerDocumentEventState")
        // No start or end object calls surround this value, so ReaderDocumentEventState.serialize
        // must write a complete JSON value itself. parse matches this by passing the raw node on
        // without checking that it is an object.
        this.readerDocumentEventState.serialize(generator)
        generator.writeFieldName("relativeClientX")
        generator.writeNumber(this.relativeClientX)
        generator.writeFieldName("relativeClientY")
        generator.writeNumber(this.relativeClientY)
        generator.writeFieldName("relativeScreenX")
        generator.writeNumber(this.relativeScreenX)
        generator.writeFieldName("relativeScreenY")
        generator.writeNumber(this.relativeScreenY)
        generator.writeFieldName("screenX")
        generator.writeNumber(this.screenX)
        generator.writeFieldName("screenY")
        generator.writeNumber(this.screenY)
        // Follows the same pattern as mediaResource. parse later needs an objectType key inside
        // this object to choose a subtype, so a round trip depends on the target's own serialize
        // writing that key.
        val target = this.target
        if (target != null) {
            generator.writeFieldName("target")
            generator.writeStartObject()
            target.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("target")
        }
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(this.userGenerated)
    }


    companion object {
        /**
         * @throws IOException
         */
        fun parse(node: ObjectNode): MouseEngineEventData {
            // objectType is the only optional key, and MOUSE_ENGINE_EVENT is used when it is
            // absent. Every other key, nullable ones included, must be present, or an IOException
            // naming the key is thrown.
            val objectTypeNode = node.get("objectType")
            val objectType = if (objectTypeNode != null) {
                EngineEventDataObjectType.parse(objectTypeNode)
            } else {
                EngineEventDataObjectType.MOUSE_ENGINE_EVENT
            }
            val typeNode = node.get("type")
            if (typeNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'type'")
            }
            val type = EngineEventDataType.parse(typeNode)
            val buttonNode = node.get("button")
            if (buttonNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'button'")
            }
            // Jackson's asInt does not fail on the wrong type. A number 2.7 becomes 2, the text
            // "1" becomes 1, and non-numeric text becomes 0, so a value of the wrong type still
            // produces a number.
            val button = buttonNode.asInt()
            val buttonsNode = node.get("buttons")
            if (buttonsNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'buttons'")
            }
            val buttons = buttonsNode.asInt()
            val clientXNode = node.get("clientX")
            if (clientXNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientX'")
            }
            // asDouble is just as lenient: the text "12.5" gives 12.5, and non-numeric text gives
            // 0.0.
            val clientX = clientXNode.asDouble()
            val clientYNode = node.get("clientY")
            if (clientYNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientY'")
            }
            val clientY = clientYNode.asDouble()
            val ctrlKeyNode = node.get("ctrlKey")
            if (ctrlKeyNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'ctrlKey'")
            }
            // asBoolean returns false for values such as the text "yes" instead of raising an
            // error, so only the presence of the key is actually checked.
            val ctrlKey = ctrlKeyNode.asBoolean()
            val mediaResourceNode = node.get("mediaResource")
            if (mediaResourceNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'mediaResource'")
            }
            // There are three cases. JSON null gives null, and an object is parsed. Anything else,
            // such as a string or a number, raises an IOException whose message
            // ObjectHelpers.appendNode builds from the prefix and the node.
            val mediaResource = if (!mediaResourceNode.isNull) {
                if (mediaResourceNode is ObjectNode) {
                    EngineEventMediaResourceData.parse(mediaResourceNode)
                } else {
                    throw IOException(
                        ObjectHelpers.appendNode(
                            "JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: ",
                            mediaResourceNode
                        )
                    )
                }
            } else {
                null
            }
            val metaKeyNode = node.get("metaKey")
            if (metaKeyNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'metaKey'")
            }
            val metaKey = metaKeyNode.asBoolean()
            val pageXNode = node.get("pageX")
            if (pageXNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageX'")
            }
            val pageX = pageXNode.asDouble()
            val pageYNode = node.get("pageY")
            if (pageYNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageY'")
            }
            val pageY = pageYNode.asDouble()
            val readerDocumentEventStateNode = node.get("readerDocumentEventState")
            if (readerDocumentEventStateNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'readerDocumentEventState'")
            }
            // Any check of this value's shape is left to ReaderDocumentEventState.parse.
            val readerDocumentEventState = ReaderDocumentEventState.parse(readerDocumentEventStateNode)
            val relativeClientXNode = node.get("relativeClientX")
            if (relativeClientXNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientX'")
            }
            val relativeClientX = relativeClientXNode.asDouble()
            val relativeClientYNode = node.get("relativeClientY")
            if (relativeClientYNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientY'")
            }
            val relativeClientY = relativeClientYNode.asDouble()
            val relativeScreenXNode = node.get("relativeScreenX")
            if (relativeScreenXNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenX'")
            }
            val relativeScreenX = relativeScreenXNode.asDouble()
            val relativeScreenYNode = node.get("relativeScreenY")
            if (relativeScreenYNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenY'")
            }
            val relativeScreenY = relativeScreenYNode.asDouble()
            val screenXNode = node.get("screenX")
            if (screenXNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenX'")
            }
            val screenX = screenXNode.asDouble()
            val screenYNode = node.get("screenY")
            if (screenYNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenY'")
            }
            val screenY = screenYNode.asDouble()
            val targetNode = node.get("target")
            if (targetNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'target'")
            }
            // The target is parsed by subtype. A JSON null gives null, a non-object throws, and an
            // object is dispatched on its own objectType key.
            val target = if (!targetNode.isNull) {
                if (targetNode is ObjectNode) {
                    val jsonNode = targetNode as ObjectNode
                    // A missing objectType throws. An explicit JSON null becomes the text "null"
                    // through asText and so reaches the unknown-subtype error below.
                    val subtypeValue = jsonNode.get("objectType")?.asText() ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")
                    // Only these two exact, case-sensitive strings are accepted. Any other value X
                    // throws a message ending in 'X'. A new target subtype needs its own branch
                    // here.
                    when (subtypeValue) {
                        "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(jsonNode)
                        "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(jsonNode)
                        else -> throw IOException(
                            ObjectHelpers.appendCharSuffix(
                                '\'',
                                "JsonParser: Unknown subtype value when parsing EngineEventTargetData: '",
                                subtypeValue
                            )
                        )
                    }
                } else {
                    throw IOException(
                        ObjectHelpers.appendNode(
                            "JsonParser: Expected an object when parsing EngineEventTargetData. Actual: ",
                            targetNode
                        )
                    )
                }
            } else {
                null
            }
            val userGeneratedNode = node.get("userGenerated")
            if (userGeneratedNode == null) {
                throw IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'userGenerated'")
            }
            val userGenerated = userGeneratedNode.asBoolean()
            // objectType is passed explicitly, so a parsed tag overrides the constructor default.
            return MouseEngineEventData(
                objectType,
                type,
                button,
                buttons,
                clientX,
                clientY,
                ctrlKey,
                mediaResource,
                metaKey,
                pageX,
                pageY,
                readerDocumentEventState,
                relativeClientX,
                relativeClientY,
                relativeScreenX,
                relativeScreenY,
                screenX,
                screenY,
                target,
                userGenerated
            )
        }
    }
}
