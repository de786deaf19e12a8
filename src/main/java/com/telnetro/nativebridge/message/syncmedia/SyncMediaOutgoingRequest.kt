/*
 * Defines the sync-media request messages sent over the native bridge, one subclass per request
 * kind, each matching the response class of the same name in SyncMediaIncomingResponse. A
 * companion parse builds each subclass from a Jackson ObjectNode and throws IOException on an
 * absent key, a nested value that is not an object, or an unknown location type. Serialize writes
 * the same keys back. Nested values are parsed and written by their own types, while this code
 * opens and closes their objects and arrays.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.readingsystemengine.SyncMediaDurationChangeData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.locator.SimpleLocatorData
import java.io.IOException

sealed class SyncMediaOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class SetInitialState(
        val playerId: Int,
        val pausedStateCounter: Int,
        val paused: Boolean,
        val ready: Boolean,
        val timelinePosition: SyncMediaTimelinePositionData,
        val durationChanges: List<SyncMediaDurationChangeData>
    ) : SyncMediaOutgoingRequest("ISyncMediaSetInitialStateRequest") {
        companion object {
            /**
             * Scalars follow one rule: only an absent key throws. A present key is coerced, so
             * JSON null gives 0 for the counters and false for paused and ready.
             */
            fun parse(node: ObjectNode): SetInitialState {
                return SetInitialState(
                    playerId = node.get("playerId")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'playerId'"),
                    pausedStateCounter = node.get("pausedStateCounter")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'pausedStateCounter'"),
                    paused = node.get("paused")?.asBoolean()
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'paused'"),
                    ready = node.get("ready")?.asBoolean()
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'ready'"),
                    timelinePosition = node.get("timelinePosition").let { timelinePositionNode ->
                        if (timelinePositionNode == null) {
                            // The null check must come first because null also fails the
                            // ObjectNode test below; without it, an absent key would be reported
                            // as "Expected an object ... Actual: null".
                            throw IOException("JsonParser: Property missing when parsing SetInitialState: 'timelinePosition'")
                        }
                        if (timelinePositionNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionNode")
                        }
                        SyncMediaTimelinePositionData.parse(timelinePositionNode)
                    },
                    durationChanges = node.get("durationChanges")?.map { durationChangesNode ->
                        if (durationChangesNode !is ObjectNode) {
                            // JsonNode is iterable, so map walks the elements. An empty array,
                            // JSON null or a scalar yields an empty list, and a single non-object
                            // element fails the whole parse. Only an absent key reaches the elvis
                            // throw below.
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaDurationChangeData. Actual: $durationChangesNode")
                        }
                        SyncMediaDurationChangeData.parse(durationChangesNode)
                    }
                        ?: throw IOException("JsonParser: Property missing when parsing SetInitialState: 'durationChanges'"),
                )
            }
        }

        /**
         * Keys match the names parse reads, so a serialized message parses back to the same
         * values.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)

            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(pausedStateCounter)

            generator.writeFieldName("paused")
            generator.writeBoolean(paused)

            generator.writeFieldName("ready")
            generator.writeBoolean(ready)

            generator.writeFieldName("timelinePosition")
            generator.writeStartObject()
            timelinePosition.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("durationChanges")
            // The array is written even when the list is empty, because parse treats an absent
            // 'durationChanges' key as an error; each element gets its own object brackets.
            generator.writeStartArray()

            durationChanges.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }

            generator.writeEndArray()
        }
    }

    class FetchTimelinePosition(
        val timelineId: Int,
        val location: WebClientLocation
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelinePositionRequest") {
        companion object {
            fun parse(node: ObjectNode): FetchTimelinePosition {
                return FetchTimelinePosition(
                    timelineId = node.get("timelineId")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'"),
                    location = node.get("location").let { locationNode ->
                        if(locationNode == null) {
                            throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'location'")
                        }
                        if (locationNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $locationNode")
                        }
                        // Dispatches on the 'type' text. For example, {"type": "NAVIGATION_ITEM",
                        // ...} goes to NavigationItem.parse. A missing 'type' key gives null
                        // through the safe call, falls to else, and throws with 'null' in the
                        // message.
                        when(locationNode["type"]?.asText()) {
                            "LOCATOR" -> WebClientLocation.Locator.parse(locationNode)
                            "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(locationNode)
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${locationNode["type"]?.asText()}'")
                        }
                    },
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)

            generator.writeFieldName("location")
            generator.writeStartObject()
            // Whichever WebClientLocation subtype was parsed writes itself through its own
            // serialize, inside an object opened here.
            location.serialize(generator)
            generator.writeEndObject()
        }
    }

    class FetchTimelineRange(
        val timelineId: Int,
        val locator: SimpleLocatorData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelineRangeRequest") {
        companion object {
            /**
             * Uses the same absent-then-type checks as location, but the locator has a single
             * shape, so it goes straight to SimpleLocatorData.fromJson with no type dispatch.
             */
            fun parse(node: ObjectNode): FetchTimelineRange {
                return FetchTimelineRange(
                    timelineId = node.get("timelineId")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'"),
                    locator = node.get("locator").let { locatorNode ->
                        if (locatorNode == null) {
                            throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'locator'")
                        }
                        if (locatorNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                        }
                        SimpleLocatorData.fromJson(locatorNode)
                    },
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)

            generator.writeFieldName("locator")
            generator.writeStartObject()
            // SimpleLocatorData is written with writeJson rather than serialize, and this class
            // supplies the brackets around it.
            locator.writeJson(generator)
            generator.writeEndObject()
        }
    }

    class FetchLocator(
        val timelineId: Int,
        val timelinePositionData: SyncMediaTimelinePositionData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchLocatorRequest") {
        companion object {
            /**
             * Takes a timeline position where FetchTimelineRange takes a locator; the same-named
             * response class carries a SimpleLocatorData back.
             */
            fun parse(node: ObjectNode): FetchLocator {
                return FetchLocator(
                    timelineId = node.get("timelineId")?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'"),
                    timelinePositionData = node.get("timelinePositionData").let { timelinePositionDataNode ->
                        if (timelinePositionDataNode == null) {
                            throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelinePositionData'")
                        }
                        if (timelinePositionDataNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionDataNode")
                        }
                        SyncMediaTimelinePositionData.parse(timelinePositionDataNode)
                    },
                )
            }
        }

        override fun serialize(generator: JsonGenerator) {
            // Key order here follows the constructor, but parse looks keys up by name, so order
            // has no effect on reading.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)

            generator.writeFieldName("timelinePositionData")
            generator.writeStartObject()
            timelinePositionData.serialize(generator)
            generator.writeEndObject()
        }
    }
}
