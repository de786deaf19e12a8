/*
 * Defines the responses to content-position-timeline requests, one subclass per result shape, each
 * passing a fixed message type string to NativeBridgeMessage. serialize writes fields into an
 * object the caller has opened: the base message fields first, then the subclass's own. Each
 * subclass's parse rebuilds it from an ObjectNode and throws IOException on a missing required
 * property or a node of the wrong kind. parse never checks the type field, so the caller must
 * dispatch on type before calling it. Nested values are handed to SimpleLocatorData, to
 * ContentPositionTimelinePositionResult, or to an inline IntegerRange reader.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import app.document.IntegerRange
import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class ContentPositionTimelineIncomingResponse(
    type: String,
) : NativeBridgeMessage(
    type = type
) {
    /**
     * Adds nothing of its own. Every subclass calls super through it, which keeps the base fields
     * ahead of the subclass's fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class FetchLocator(
        val locator: SimpleLocatorData
    ) : ContentPositionTimelineIncomingResponse(
        type = "IContentPositionTimelineFetchLocatorResponse"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            // The braces for the nested locator are written here, around writeJson's output. This
            // matches what parse requires: an ObjectNode under "locator".
            generator.writeStartObject()
            this.locator.writeJson(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchLocator {
                val locator: SimpleLocatorData
                val nodeTmpLocator = node.get("locator")
                if (nodeTmpLocator == null) {
                    throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
                } else {
                    // A locator that is present but is an array or a scalar is rejected before
                    // SimpleLocatorData.fromJson sees it.
                    if (nodeTmpLocator !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $nodeTmpLocator")
                    }
                    locator = nodeTmpLocator.let { SimpleLocatorData.fromJson(it) }
                }
                
                return FetchLocator(
                    locator = locator
                )
            }
        }
    }

    /**
     * Has the same wire shape as FetchLocator. Only the message type string differs, so the two
     * can be told apart only by type.
     */
    class FetchLocatorAsRange(
        val locator: SimpleLocatorData
    ) : ContentPositionTimelineIncomingResponse(
        type = "IContentPositionTimelineFetchLocatorAsRangeResponse"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.writeJson(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchLocatorAsRange {
                val locator: SimpleLocatorData
                val nodeTmpLocator = node.get("locator")
                if (nodeTmpLocator == null) {
                    throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'locator'")
                } else {
                    if (nodeTmpLocator !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $nodeTmpLocator")
                    }
                    locator = nodeTmpLocator.let { SimpleLocatorData.fromJson(it) }
                }
                
                return FetchLocatorAsRange(
                    locator = locator
                )
            }
        }
    }

    class FetchTimelinePosition(
        val timelinePosition: Int
    ) : ContentPositionTimelineIncomingResponse(
        type = "IContentPositionTimelineFetchTimelinePositionResponse"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelinePosition")
            generator.writeNumber(this.timelinePosition)
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelinePosition {
                val timelinePosition: Int
                val nodeTmpTimelinePosition = node.get("timelinePosition")
                if (nodeTmpTimelinePosition == null) {
                    throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePosition'")
                } else {
                    // Jackson's asInt returns 0 for a value it cannot convert, so a non-numeric
                    // timelinePosition is not rejected.
                    timelinePosition = nodeTmpTimelinePosition.asInt()
                }
                
                return FetchTimelinePosition(
                    timelinePosition = timelinePosition
                )
            }
        }
    }

    class FetchTimelinePositions(
        val items: List<ContentPositionTimelinePositionResult>
    ) : ContentPositionTimelineIncomingResponse(
        type = "IContentPositionTimelineFetchTimelinePositionsResponse"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            // Each result gets its own braces here, and that result's serialize fills in the
            // fields between them.
            generator.writeStartArray()
            for (arrayField in this.items) {
                generator.writeStartObject()
                arrayField.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelinePositions {
                // Only a missing items key throws, and an empty array gives an empty list. Jackson
                // iterates over an object's field values and yields no elements for a scalar, so
                // neither kind of node is rejected here.
                val itemsIterator = node.get("items") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePositions: 'items'")
                val items: MutableList<ContentPositionTimelinePositionResult> = mutableListOf()
                for (next in itemsIterator) {
                    if (next !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ContentPositionTimelinePositionResult. Actual: $next")
                    }

                    // The type field of each item picks the subtype. "success" and "error" are
                    // accepted; any other value, or a missing type (null), raises IOException.
                    val type = next.get("type")?.asText()
                    val nextSwitch = when (type) {
                        "success" -> ContentPositionTimelinePositionResult.Success.parse(node = next)
                        "error" -> ContentPositionTimelinePositionResult.Error.parse(node = next)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing ContentPositionTimelinePositionResult: '$type'")
                    }

                    // Items are added in the same order as in the JSON array.
                    items.add(nextSwitch)
                }

                return FetchTimelinePositions(
                    items = items
                )
            }
        }
    }

    class FetchTimelineRange(
        val timelineRange: IntegerRange
    ) : ContentPositionTimelineIncomingResponse(
        type = "IContentPositionTimelineFetchTimelineRangeResponse"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineRange")
            // IntegerRange is written inline as {"start": s, "end": e}; parse below reads the same
            // two keys back.
            generator.writeStartObject()
            generator.writeFieldName("start")
            generator.writeNumber(this.timelineRange.start)
            generator.writeFieldName("end")
            generator.writeNumber(this.timelineRange.end)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelineRange {
                val timelineRange: IntegerRange
                val nodeTmpTimelineRange = node.get("timelineRange")
                if (nodeTmpTimelineRange == null) {
                    throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRange'")
                } else {
                    if (nodeTmpTimelineRange !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing IntegerRange. Actual: $nodeTmpTimelineRange")
                    }
                    // Shadows the outer node so that the start and end reads below look inside
                    // timelineRange, not inside the message itself.
                    @Suppress("NAME_SHADOWING") val node = nodeTmpTimelineRange
                    val start: Int
                    val nodeTmpStart = node.get("start")
                    if (nodeTmpStart == null) {
                        throw IOException("JsonParser: Property missing when parsing IntegerRange: 'start'")
                    } else {
                        start = nodeTmpStart.asInt()
                    }
                    
                    val end: Int
                    val nodeTmpEnd = node.get("end")
                    if (nodeTmpEnd == null) {
                        throw IOException("JsonParser: Property missing when parsing IntegerRange: 'end'")
                    } else {
                        end = nodeTmpEnd.asInt()
                    }
                    
                    // For {"timelineRange": {"start": 3, "end": 7}} this builds IntegerRange(3,
                    // 7). Nothing here checks start against end.
                    timelineRange = IntegerRange(
                        start,
                        end
                    )
                }
                
                return FetchTimelineRange(
                    timelineRange = timelineRange
                )
            }
        }
    }

    class IntersectsLocator(
        val result: Boolean
    ) : ContentPositionTimelineIncomingResponse(
        type = "IContentPositionTimelineIntersectsLocatorResponse"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }

        companion object {
            fun parse(node: ObjectNode): IntersectsLocator {
                val result: Boolean
                val nodeTmpResult = node.get("result")
                if (nodeTmpResult == null) {
                    throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'result'")
                } else {
                    // asBoolean converts rather than rejects. A boolean true or the text "true"
                    // gives true, and Jackson turns many other values into false instead of
                    // failing.
                    result = nodeTmpResult.asBoolean()
                }
                
                return IntersectsLocator(
                    result = result
                )
            }
        }
    }
}
