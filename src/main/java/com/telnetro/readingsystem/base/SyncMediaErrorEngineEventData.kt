/*
 * Carries a sync media player error as an engine event and moves it to and from JSON. serialize
 * writes the base event fields through the superclass, then errorType and message. parse reads the
 * base fields with SyncMediaEngineEventData.parse and adds the two error fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Engine event reporting that a sync media player failed, with the kind of error and its message.
 */
class SyncMediaErrorEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val errorType: SyncMediaPlayerErrorType,
    val message: String?,
) : SyncMediaEngineEventData(
    objectType = objectType,
    type = type,
    approximateElapsedTimeMs = approximateElapsedTimeMs,
    syncMediaTimelinePosition = syncMediaTimelinePosition,
) {
    override fun serialize(generator: JsonGenerator) {
        // Base fields come first, and errorType and message follow them in the same object, which
        // the caller opens and closes.
        super.serialize(generator)
        generator.writeFieldName("errorType")
        errorType.serialize(generator)
        generator.writeFieldName("message")
        // A null message is written as an explicit JSON null, not left out.
        if (message == null) generator.writeNull() else generator.writeString(message)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaErrorEngineEventData {
            val base = SyncMediaEngineEventData.parse(node)
            // A missing errorType throws, while a missing message and a JSON null message both
            // become null.
            return SyncMediaErrorEngineEventData(
                base.objectType,
                base.type,
                base.approximateElapsedTimeMs,
                base.syncMediaTimelinePosition,
                SyncMediaPlayerErrorType.parse(node.get("errorType") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorType'")),
                node.get("message")?.takeUnless { it.isNull }?.asText(),
            )
        }
    }
}
