/*
 * Carries a synchronized-media engine event: an approximate elapsed time in milliseconds and a
 * timeline position, added to the base EngineEventData fields. parse uses a default for
 * objectType, requires every other key, and hands the nested position object to
 * SyncMediaTimelinePositionData. serialize writes the base fields first and wraps the position in
 * its own object braces. The class is open, so subclasses can add fields and override serialize.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Unlike the selection and swipe events, this class extends EngineEventData directly and not
 * ReaderViewEngineEventData.
 */
open class SyncMediaEngineEventData constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT,
    type: EngineEventDataType,
    val approximateElapsedTimeMs: Int,
    val syncMediaTimelinePosition: SyncMediaTimelinePositionData
) : EngineEventData(objectType, type) {

    companion object {
        fun parse(data: ObjectNode): SyncMediaEngineEventData {
            val objectTypeValue = data["objectType"]
            val objectType = objectTypeValue?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT

            val typeValue = data["type"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeValue)

            val approximateElapsedTimeMsValue = data["approximateElapsedTimeMs"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'approximateElapsedTimeMs'")
            // asInt coerces instead of checking, so a value that cannot be read as a number gives
            // 0 and does not raise.
            val approximateElapsedTimeMs = approximateElapsedTimeMsValue.asInt()

            val syncMediaTimelinePositionValue = data["syncMediaTimelinePosition"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'syncMediaTimelinePosition'")
            // The position must be a JSON object; unlike the nullable fields of the selection
            // event, a null is rejected here.
            val syncMediaTimelinePosition = if (syncMediaTimelinePositionValue is ObjectNode) {
                SyncMediaTimelinePositionData.parse(syncMediaTimelinePositionValue)
            } else {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePositionValue")
            }

            return SyncMediaEngineEventData(
                objectType = objectType,
                type = type,
                approximateElapsedTimeMs = approximateElapsedTimeMs,
                syncMediaTimelinePosition = syncMediaTimelinePosition
            )
        }
    }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("approximateElapsedTimeMs")
        generator.writeNumber(approximateElapsedTimeMs)

        generator.writeFieldName("syncMediaTimelinePosition")
        // The position's fields are written between braces here, matching the ObjectNode that
        // parse requires for this key.
        generator.writeStartObject()
        syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()
    }

}
