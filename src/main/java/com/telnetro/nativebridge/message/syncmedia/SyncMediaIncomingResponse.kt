/*
 * Defines the sync-media response messages exchanged over the native bridge, one subclass for each
 * request of the same name in SyncMediaOutgoingRequest, each tagged with a fixed type string.
 * Every subclass works in both directions: a companion parse builds it from a Jackson ObjectNode
 * and throws IOException on an absent key or a nested value that is not an object, and serialize
 * writes the same keys back. Nested payloads are handed to their own types, and this code opens
 * and closes their JSON objects around those calls.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.locator.SimpleLocatorData
import java.io.IOException

/**
 * Each subclass passes a literal type string to the base, so the message kind is set by which
 * subclass is built, not by a field value.
 */
sealed class SyncMediaIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Only field names and values are written, so the caller must already have opened the
     * enclosing JSON object; subclasses call this first so base output comes before their fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class SetInitialState(
        val seekStateId: Int,
        val approximateElapsedTimeMs: Int
    ) : SyncMediaIncomingResponse("ISyncMediaSetInitialStateResponse") {
        companion object {
            /**
             * Only an absent key makes get return null and reach the elvis throw; a present key
             * goes through asInt, so JSON null or non-numeric text becomes 0. Example:
             * {"seekStateId": 3} fails on 'approximateElapsedTimeMs'.
             */
            fun parse(node: ObjectNode): SetInitialState {
                return SetInitialState(
                    seekStateId = node.get("seekStateId")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'seekStateId'"),
                    approximateElapsedTimeMs = node.get("approximateElapsedTimeMs")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'approximateElapsedTimeMs'"),
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("seekStateId")
            generator.writeNumber(seekStateId)

            generator.writeFieldName("approximateElapsedTimeMs")
            generator.writeNumber(approximateElapsedTimeMs)
        }
    }

    class FetchTimelinePosition(
        val timelinePositionData: SyncMediaTimelinePositionData
    ) : SyncMediaIncomingResponse("ISyncMediaFetchTimelinePositionResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchTimelinePosition {
                val timelinePositionDataNode = node.get("timelinePositionData")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePositionData'")
                // An absent key has already thrown above, so this check reports only a wrong type,
                // such as an array, together with the offending node.
                if (timelinePositionDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionDataNode")
                }
                val timelinePositionData =
                    SyncMediaTimelinePositionData.parse(timelinePositionDataNode)
                return FetchTimelinePosition(timelinePositionData)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelinePositionData")
            // Bracketing the nested writer here makes the timeline data a nested object under its
            // key instead of merging its fields into the response.
            generator.writeStartObject()
            timelinePositionData.serialize(generator)
            generator.writeEndObject()
        }
    }

    class FetchTimelineRange(
        val timelineRangeData: SyncMediaTimelineRangeData
    ) : SyncMediaIncomingResponse("ISyncMediaFetchTimelineRangeResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchTimelineRange {
                val timelineRangeDataNode = node.get("timelineRangeData")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRangeData'")
                if (timelineRangeDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $timelineRangeDataNode")
                }
                val timelineRangeData = SyncMediaTimelineRangeData.parse(timelineRangeDataNode)
                return FetchTimelineRange(timelineRangeData)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineRangeData")
            generator.writeStartObject()
            timelineRangeData.serialize(generator)
            generator.writeEndObject()
        }
    }

    class FetchLocator(
        val locator: SimpleLocatorData
    ) : SyncMediaIncomingResponse("ISyncMediaFetchLocatorResponse") {
        companion object {
            fun parse(node: ObjectNode): FetchLocator {
                val locatorNode = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
                if (locatorNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                }
                // SimpleLocatorData is read with fromJson and written with writeJson instead of
                // parse and serialize, but the object brackets are still added by this class.
                val locator = SimpleLocatorData.fromJson(locatorNode)
                return FetchLocator(locator)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeJson(generator)
            generator.writeEndObject()
        }
    }
}
