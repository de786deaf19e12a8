/*
 * Models a pointer engine event as the full set of mouse event data plus three pointer fields, and
 * converts it to and from JSON with Jackson. serialize writes the inherited mouse fields through
 * the superclass first and then appends isPrimary, pointerId and pointerType into the object the
 * caller has already opened. parse works the other way: it looks up each property of an ObjectNode
 * by name and hands nested enums and objects to their own parse methods. It throws IOException for
 * any missing required property and passes every value into the constructor by name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The constructor forwards every inherited parameter unchanged to MouseEngineEventData, and only
 * isPrimary, pointerId and pointerType are stored as properties here. objectType defaults to
 * POINTER_ENGINE_EVENT, so callers building a pointer event need not pass it.
 */
public class PointerEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.POINTER_ENGINE_EVENT,
    type: EngineEventDataType,
    button: Int,
    buttons: Int,
    clientX: Double,
    clientY: Double,
    ctrlKey: Boolean,
    mediaResource: EngineEventMediaResourceData?,
    metaKey: Boolean,
    pageX: Double,
    pageY: Double,
    readerDocumentEventState: ReaderDocumentEventState,
    relativeClientX: Double,
    relativeClientY: Double,
    relativeScreenX: Double,
    relativeScreenY: Double,
    screenX: Double,
    screenY: Double,
    target: EngineEventTargetData?,
    userGenerated: Boolean,
    public val isPrimary: Boolean,
    public val pointerId: Int,
    public val pointerType: String,
) : MouseEngineEventData(
    objectType = objectType,
    type = type,
    button = button,
    buttons = buttons,
    clientX = clientX,
    clientY = clientY,
    ctrlKey = ctrlKey,
    mediaResource = mediaResource,
    metaKey = metaKey,
    pageX = pageX,
    pageY = pageY,
    readerDocumentEventState = readerDocumentEventState,
    relativeClientX = relativeClientX,
    relativeClientY = relativeClientY,
    relativeScreenX = relativeScreenX,
    relativeScreenY = relativeScreenY,
    screenX = screenX,
    screenY = screenY,
    target = target,
    userGenerated = userGenerated
) {
    /**
     * This method writes field names without opening or closing an object, so the generator must
     * already be inside a JSON object when it is called. The superclass call comes first, so the
     * mouse fields precede the three pointer fields in the output.
     */
    public override fun serialize(generator: JsonGenerator): Unit {
        super.serialize(generator)
        generator.writeFieldName("isPrimary")
        generator.writeBoolean(isPrimary)
        generator.writeFieldName("pointerId")
        generator.writeNumber(pointerId)
        generator.writeFieldName("pointerType")
        generator.writeString(pointerType)
    }

    public companion object {
        /**
         * Builds the event from a JSON object such as one written by serialize. Each property is
         * looked up by name, so their order in the JSON does not matter, and extra unknown
         * properties are ignored.
         */
        public fun parse(objectNode: ObjectNode): PointerEngineEventData {
            val parsedObjectTypeNode = objectNode["objectType"]
            // objectType is the only optional top-level property; when it is absent, the pointer
            // default is used, matching the constructor default.
            val parsedObjectType = if (parsedObjectTypeNode == null) EngineEventDataObjectType.POINTER_ENGINE_EVENT else {
                EngineEventDataObjectType.parse(parsedObjectTypeNode)
            }

            // Each required property uses the elvis-throw pattern, so a missing key aborts parsing
            // with an IOException that names the key. A key that is present but holds JSON null
            // passes this check and reaches the converter instead.
            val parsedTypeNode = objectNode["type"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'type'")
            val parsedType = EngineEventDataType.parse(parsedTypeNode)

            val parsedButtonNode = objectNode["button"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'button'")
            // asInt is lenient: a numeric string such as "2" converts to 2, and a value that
            // cannot be converted yields 0 rather than an error.
            val parsedButton = parsedButtonNode.asInt()

            val parsedButtonsNode = objectNode["buttons"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'buttons'")
            val parsedButtons = parsedButtonsNode.asInt()

            val parsedClientXNode = objectNode["clientX"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'clientX'")
            val parsedClientX = parsedClientXNode.asDouble()

            val parsedClientYNode = objectNode["clientY"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'clientY'")
            val parsedClientY = parsedClientYNode.asDouble()

            val parsedCtrlKeyNode = objectNode["ctrlKey"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'ctrlKey'")
            // asBoolean is lenient as well: the text "true" counts as true, while unrecognised
            // text counts as false instead of failing.
            val parsedCtrlKey = parsedCtrlKeyNode.asBoolean()

            val parsedMediaResourceNode = objectNode["mediaResource"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'mediaResource'")
            // mediaResource must be present but may be JSON null, which maps to a null property.
            // Any other value must be an object, because EngineEventMediaResourceData.parse takes
            // an ObjectNode; otherwise an IOException is thrown.
            val parsedMediaResource = if (parsedMediaResourceNode.isNull) null else {
                if (parsedMediaResourceNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $parsedMediaResourceNode")
                }

                EngineEventMediaResourceData.parse(parsedMediaResourceNode)
            }

            val parsedMetaKeyNode = objectNode["metaKey"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'metaKey'")
            val parsedMetaKey = parsedMetaKeyNode.asBoolean()

            val parsedPageXNode = objectNode["pageX"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pageX'")
            val parsedPageX = parsedPageXNode.asDouble()

            val parsedPageYNode = objectNode["pageY"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pageY'")
            val parsedPageY = parsedPageYNode.asDouble()

            val parsedReaderDocumentEventStateNode = objectNode["readerDocumentEventState"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'readerDocumentEventState'")
            // readerDocumentEventState is passed on as a raw node with no object check, unlike
            // mediaResource and target.
            val parsedReaderDocumentEventState = ReaderDocumentEventState.parse(parsedReaderDocumentEventStateNode)

            val parsedRelativeClientXNode = objectNode["relativeClientX"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeClientX'")
            val parsedRelativeClientX = parsedRelativeClientXNode.asDouble()

            val parsedRelativeClientYNode = objectNode["relativeClientY"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeClientY'")
            val parsedRelativeClientY = parsedRelativeClientYNode.asDouble()

            val parsedRelativeScreenXNode = objectNode["relativeScreenX"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeScreenX'")
            val parsedRelativeScreenX = parsedRelativeScreenXNode.asDouble()

            val parsedRelativeScreenYNode = objectNode["relativeScreenY"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeScreenY'")
            val parsedRelativeScreenY = parsedRelativeScreenYNode.asDouble()

            val parsedScreenXNode = objectNode["screenX"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'screenX'")
            val parsedScreenX = parsedScreenXNode.asDouble()

            val parsedScreenYNode = objectNode["screenY"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'screenY'")
            val parsedScreenY = parsedScreenYNode.asDouble()

            val parsedTargetNode = objectNode["target"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'target'")
            // target follows the same rule as mediaResource: the key is required, JSON null gives
            // null, and any other non-object value throws.
            val parsedTarget = if (parsedTargetNode.isNull) null else {
                if (parsedTargetNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $parsedTargetNode")
                }

                // The nested objectType text picks the concrete class: ENGINE_EVENT_TARGET gives
                // EngineEventTargetData and SYNC_MEDIA_SEGMENT_TARGET gives
                // SyncMediaSegmentTargetData. If that nested key is missing, subtype is null and
                // falls to the else branch, so the nested type tag is required even though the
                // top-level one is not.
                when (val subtype = parsedTargetNode["objectType"]?.asText()) {
                    "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(parsedTargetNode)
                    "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(parsedTargetNode)
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$subtype'")
                }
            }

            val parsedUserGeneratedNode = objectNode["userGenerated"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'userGenerated'")
            val parsedUserGenerated = parsedUserGeneratedNode.asBoolean()

            val parsedIsPrimaryNode = objectNode["isPrimary"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'isPrimary'")
            val parsedIsPrimary = parsedIsPrimaryNode.asBoolean()

            val parsedPointerIdNode = objectNode["pointerId"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pointerId'")
            val parsedPointerId = parsedPointerIdNode.asInt()

            val parsedPointerTypeNode = objectNode["pointerType"] ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pointerType'")
            // asText returns the textual form of any node type, so a number 1 would yield "1";
            // nothing here checks that the value is a JSON string.
            val parsedPointerType = parsedPointerTypeNode.asText()

            return PointerEngineEventData(
                objectType = parsedObjectType,
                type = parsedType,
                button = parsedButton,
                buttons = parsedButtons,
                clientX = parsedClientX,
                clientY = parsedClientY,
                ctrlKey = parsedCtrlKey,
                mediaResource = parsedMediaResource,
                metaKey = parsedMetaKey,
                pageX = parsedPageX,
                pageY = parsedPageY,
                readerDocumentEventState = parsedReaderDocumentEventState,
                relativeClientX = parsedRelativeClientX,
                relativeClientY = parsedRelativeClientY,
                relativeScreenX = parsedRelativeScreenX,
                relativeScreenY = parsedRelativeScreenY,
                screenX = parsedScreenX,
                screenY = parsedScreenY,
                target = parsedTarget,
                userGenerated = parsedUserGenerated,
                isPrimary = parsedIsPrimary,
                pointerId = parsedPointerId,
                pointerType = parsedPointerType,
            )
        }
    }
}
