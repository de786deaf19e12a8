/*
 * Defines the outgoing content-position-timeline requests: each carries a timeline id plus either
 * one location, a list of locations, or integer content positions. Each nested class fixes its
 * message type string through the base constructor. Its serialize writes its fields after the base
 * class has written its part. A companion parse rebuilds it from a Jackson ObjectNode. serialize
 * writes only field names and values, so the caller must open the enclosing JSON object and close
 * it afterwards. Nested locations are written as objects and read back by dispatching on their
 * "type" field, so serialize and parse must keep the same field names for a message to round-trip.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class ContentPositionTimelineOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    /**
     * Requests positions for several locations on one timeline. The locations keep their list
     * order both when written and when parsed.
     */
    class FetchTimelinePositions(val timelineId: Int, val locations: List<WebClientLocation>): ContentPositionTimelineOutgoingRequest(type = "IContentPositionTimelineFetchTimelinePositionsRequest") {
        override fun serialize(generator: JsonGenerator) {
            // The base part is written first into the same open object, so these fields follow it
            // rather than starting a new object.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("locations")
            // Each location is wrapped in its own object because WebClientLocation.serialize, as
            // used here, writes only fields. An empty list yields an empty array [].
            generator.writeStartArray()
            for (item in this.locations) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()

            }
            generator.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelinePositions {
                // Each property is looked up by name, so field order in the incoming JSON does not
                // matter. A missing key throws IOException rather than falling back to a default.
                var timelineId: Int

                (node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePositions: 'timelineId'")).apply {
                    // Jackson's asInt converts rather than validates: a numeric string such as "7"
                    // gives 7, while a value like "abc" or a JSON null gives 0.
                    timelineId = this.asInt()
                }

                var locations: List<WebClientLocation>
                (node.get("locations") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePositions: 'locations'")).apply {
                    // Each element must be an object whose "type" selects the location subtype.
                    // The first element that fails aborts the whole parse with IOException, so no
                    // partial list is returned.
                    locations = this.map {
                        if (it is ObjectNode) {
                            val itemNode = it as ObjectNode

                            // A missing "type" makes asText() null, which falls to the else branch
                            // and reports the value as 'null'.
                            when(itemNode.get("type")?.asText()) {
                                "LOCATOR" -> WebClientLocation.Locator.parse(itemNode)
                                "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(itemNode)
                                else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${itemNode.get("type")?.asText()}")
                            }
                        }  else {
                            throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $it")
                        }
                    }
                }

                return FetchTimelinePositions(timelineId, locations)
            }
        }

    }

    /**
     * Has the same payload shape as FetchTimelinePosition and IntersectsLocator, a timeline id
     * plus one location; only the type string and the class differ.
     */
    class FetchTimelineRange(val timelineId: Int, val location: WebClientLocation): ContentPositionTimelineOutgoingRequest(type = "IContentPositionTimelineFetchTimelineRangeRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("location")
            // The single location is nested as an object under "location", which is where parse
            // looks for it.
            generator.writeStartObject()
            this.location.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelineRange {
                var timelineId: Int

                (node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'")).apply {
                    timelineId = this.asInt()
                }

                var location: WebClientLocation
                (node.get("location") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'location'")).apply {
                    location = if (this is ObjectNode) {
                        val itemNode = this as ObjectNode

                        // This is the same LOCATOR / NAVIGATION_ITEM dispatch as in
                        // FetchTimelinePositions. A new location subtype must be added to every
                        // copy of this when, or parsing it fails with IOException.
                        when(itemNode.get("type")?.asText()) {
                            "LOCATOR" -> WebClientLocation.Locator.parse(itemNode)
                            "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(itemNode)
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${itemNode.get("type")?.asText()}")
                        }
                    }  else {
                        throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $this")
                    }
                }

                return FetchTimelineRange(timelineId, location)
            }
        }

    }

    /**
     * Single-location request whose serialize and parse logic match FetchTimelineRange apart from
     * the type string and the names in error messages.
     */
    class FetchTimelinePosition(val timelineId: Int, val location: WebClientLocation): ContentPositionTimelineOutgoingRequest(type = "IContentPositionTimelineFetchTimelinePositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            this.location.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelinePosition {
                var timelineId: Int

                (node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'")).apply {
                    timelineId = this.asInt()
                }

                var location: WebClientLocation
                (node.get("location") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'location'")).apply {
                    location = if (this is ObjectNode) {
                        val itemNode = this as ObjectNode

                        when(itemNode.get("type")?.asText()) {
                            "LOCATOR" -> WebClientLocation.Locator.parse(itemNode)
                            "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(itemNode)
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${itemNode.get("type")?.asText()}")
                        }
                    }  else {
                        throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $this")
                    }
                }

                return FetchTimelinePosition(timelineId, location)
            }
        }

    }

    /**
     * Carries the same timeline id plus location payload as the other single-location requests. A
     * location that is not an object fails parse.
     */
    class IntersectsLocator(val timelineId: Int, val location: WebClientLocation): ContentPositionTimelineOutgoingRequest(type = "IContentPositionTimelineIntersectsLocatorRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("location")
            generator.writeStartObject()
            this.location.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): IntersectsLocator {
                var timelineId: Int

                (node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'timelineId'")).apply {
                    timelineId = this.asInt()
                }

                var location: WebClientLocation
                (node.get("location") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'location'")).apply {
                    location = if (this is ObjectNode) {
                        val itemNode = this as ObjectNode

                        when(itemNode.get("type")?.asText()) {
                            "LOCATOR" -> WebClientLocation.Locator.parse(itemNode)
                            "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(itemNode)
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '${itemNode.get("type")?.asText()}")
                        }
                    }  else {
                        throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $this")
                    }
                }

                return IntersectsLocator(timelineId, location)
            }
        }

    }

    /**
     * Unlike the location-based requests, this one carries a plain integer content position and no
     * nested object.
     */
    class FetchLocator(val timelineId: Int, val contentPosition: Int): ContentPositionTimelineOutgoingRequest(type = "IContentPositionTimelineFetchLocatorRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("contentPosition")
            generator.writeNumber(this.contentPosition)
        }

        companion object {
            fun parse(node: ObjectNode): FetchLocator {
                var timelineId: Int

                (node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'")).apply {
                    timelineId = this.asInt()
                }

                var contentPosition: Int

                (node.get("contentPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'contentPosition'")).apply {
                    contentPosition = this.asInt()
                }

                return FetchLocator(timelineId, contentPosition)
            }
        }

    }

    /**
     * endPosition is optional in value but not in presence. serialize always writes the key, as
     * JSON null when the value is absent, and parse requires the key.
     */
    class FetchLocatorAsRange(val timelineId: Int, val startPosition: Int, val endPosition: Int?): ContentPositionTimelineOutgoingRequest(type = "IContentPositionTimelineFetchLocatorAsRangeRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(this.timelineId)
            generator.writeFieldName("startPosition")
            generator.writeNumber(this.startPosition)
            if (this.endPosition != null) {
                generator.writeFieldName("endPosition")
                generator.writeNumber(this.endPosition)

            } else {
                // Writing an explicit null instead of omitting the field keeps the output readable
                // by parse below, which throws if the key is missing.
                generator.writeNullField("endPosition")
            }

        }

        companion object {
            fun parse(node: ObjectNode): FetchLocatorAsRange {
                var timelineId: Int

                (node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'timelineId'")).apply {
                    timelineId = this.asInt()
                }

                var startPosition: Int

                (node.get("startPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'startPosition'")).apply {
                    startPosition = this.asInt()
                }

                var endPosition: Int?

                (node.get("endPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'endPosition'")).apply {
                    // isNull is checked first because asInt on a JSON null would give 0. Without
                    // that check, an open range would become one ending at position 0.
                    endPosition = if (this.isNull) null else this.asInt()
                }

                return FetchLocatorAsRange(timelineId, startPosition, endPosition)
            }
        }

    }

    /**
     * Only delegates to the base implementation. Each nested class overrides serialize again, and
     * its super call lands here.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
