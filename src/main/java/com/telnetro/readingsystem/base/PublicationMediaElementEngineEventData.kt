/*
 * Describes a media element event inside a publication. It carries the playback position and
 * duration in milliseconds plus the media resource and target involved, and converts them to and
 * from JSON with Jackson. serialize appends these fields after those written by
 * ReaderViewEngineEventData and wraps each nested value in its own object. parse reverses this and
 * throws IOException for any missing or malformed required property.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Unlike in PointerEngineEventData, mediaResource and target are non-nullable here, so parse
 * rejects JSON null for either of them.
 */
public class PublicationMediaElementEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT,
    type: EngineEventDataType,
    public val currentTimeMs: Int,
    public val durationMs: Int,
    public val mediaResource: EngineEventMediaResourceData,
    public val target: EngineEventTargetData
) : ReaderViewEngineEventData(
    objectType = objectType,
    type = type
) {
    public override fun serialize(generator: JsonGenerator): Unit {
        super.serialize(generator)
        generator.writeFieldName("currentTimeMs")
        generator.writeNumber(currentTimeMs)
        generator.writeFieldName("durationMs")
        generator.writeNumber(durationMs)
        generator.writeFieldName("mediaResource")
        // Opening and closing an object around the nested serialize call makes mediaResource a
        // nested JSON object, which is the shape parse requires when it checks for an ObjectNode.
        // The same applies to target below.
        generator.writeStartObject()
        this.mediaResource.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("target")
        generator.writeStartObject()
        this.target.serialize(generator)
        generator.writeEndObject()
    }

    public companion object {
        public fun parse(objectNode: ObjectNode): PublicationMediaElementEngineEventData {
            val parsedObjectTypeNode = objectNode["objectType"]
            // A missing objectType falls back to PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT, the same
            // default the constructor uses.
            val parsedObjectType = if (parsedObjectTypeNode == null) EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT else {
                EngineEventDataObjectType.parse(parsedObjectTypeNode)
            }

            val parsedTypeNode = objectNode["type"] ?: throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'type'")
            val parsedType = EngineEventDataType.parse(parsedTypeNode)

            val parsedCurrentTimeMsNode = objectNode["currentTimeMs"] ?: throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'currentTimeMs'")
            // Both times are read with asInt, so fractional numbers are truncated rather than
            // rejected; for example, 1500.7 becomes 1500.
            val parsedCurrentTimeMs = parsedCurrentTimeMsNode.asInt()

            val parsedDurationMsNode = objectNode["durationMs"] ?: throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'durationMs'")
            val parsedDurationMs = parsedDurationMsNode.asInt()

            val parsedMediaResourceNode = objectNode["mediaResource"] ?: throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'mediaResource'")
            // A JSON null is not an ObjectNode, so it is rejected here because this field cannot
            // be null.
            if (parsedMediaResourceNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $parsedMediaResourceNode")
            }

            val parsedMediaResource = EngineEventMediaResourceData.parse(parsedMediaResourceNode)

            val parsedTargetNode = objectNode["target"] ?: throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'target'")
            if (parsedTargetNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $parsedTargetNode")
            }

            // The nested objectType picks the target class, as in PointerEngineEventData. A
            // missing or unrecognised tag reaches the else branch and throws, naming the tag, or
            // null when it is absent.
            val parsedTarget = when (val subtype = parsedTargetNode["objectType"]?.asText()) {
                "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(parsedTargetNode)
                "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(parsedTargetNode)
                else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$subtype'")
            }

            return PublicationMediaElementEngineEventData(
                objectType = parsedObjectType,
                type = parsedType,
                currentTimeMs = parsedCurrentTimeMs,
                durationMs = parsedDurationMs,
                mediaResource = parsedMediaResource,
                target = parsedTarget,
            )
        }
    }
}
