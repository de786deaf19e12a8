/*
 * Carries a sync media engine event that adds two flags to the base event fields: waiting for
 * media object renderers and waiting for view synchronization. serialize extends the base output
 * and parse builds on the base parse. Both keep the base fields and put the two flags after them.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Engine event reporting that a sync media player is waiting, for its media object renderers,
 * for the reader view to be synchronized, or both.
 */
class SyncMediaWaitingEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val waitingForMediaObjectRenderers: Boolean,
    val waitingForViewSynchronization: Boolean,
) : SyncMediaEngineEventData(
    objectType = objectType,
    type = type,
    approximateElapsedTimeMs = approximateElapsedTimeMs,
    syncMediaTimelinePosition = syncMediaTimelinePosition,
) {
    override fun serialize(generator: JsonGenerator) {
        // Base fields are written first into the object the caller opened, and the two flags are
        // appended after them.
        super.serialize(generator)
        generator.writeFieldName("waitingForMediaObjectRenderers")
        generator.writeBoolean(waitingForMediaObjectRenderers)
        generator.writeFieldName("waitingForViewSynchronization")
        generator.writeBoolean(waitingForViewSynchronization)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaWaitingEngineEventData {
            // The base parse reads the shared event fields, and its objectType is carried over
            // instead of the constructor's default.
            val base = SyncMediaEngineEventData.parse(node)
            // A missing flag throws IOException naming it. A present but non-boolean node is not
            // rejected; Jackson's asBoolean coerces it.
            fun flag(name: String) = (node.get(name) ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: '$name'")).asBoolean()
            return SyncMediaWaitingEngineEventData(
                base.objectType,
                base.type,
                base.approximateElapsedTimeMs,
                base.syncMediaTimelinePosition,
                flag("waitingForMediaObjectRenderers"),
                flag("waitingForViewSynchronization"),
            )
        }
    }
}
