/*
 * Maps each view-operation response that the native bridge exchanges to a Kotlin object that can
 * be written to and read back from JSON with Jackson. Each nested subclass fixes its own type
 * string, passed up to NativeBridgeMessage. Each subclass also has a serialize override and a
 * companion parse that read or write the same property names. Most responses carry no data. A few
 * carry one nested object (result, position or locator), which is written as a named JSON object
 * and read back through that payload type's own parser.
 */
package com.telnetro.nativebridge.message.view

import app.document.Rect2
import app.document.RectParser
import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The private constructor means only the classes nested here can extend this sealed type. A `when`
 * over ViewIncomingResponse can therefore cover every response without an else branch.
 */
internal sealed class ViewIncomingResponse private constructor(type: String): NativeBridgeMessage(type) {
    /**
     * Adds nothing beyond NativeBridgeMessage. Every subclass calls it before writing its own
     * fields, so whatever the base class writes always comes ahead of the payload properties.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Acknowledgement with no payload. Its serialize writes only what the base class writes.
     */
    class GotoStart(): ViewIncomingResponse("IViewGotoStartResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            /**
             * The node is never read, so any properties sent with this response are dropped and
             * parsing cannot fail.
             */
            fun parse(node: ObjectNode): GotoStart {
                return GotoStart()
            }
        }
    }

    /**
     * Like GotoStart, it carries no data, and only its type string sets it apart from the other
     * empty responses.
     */
    class Goto(): ViewIncomingResponse("IViewGotoResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): Goto {
                return Goto()
            }
        }
    }

    class Previous(): ViewIncomingResponse("IViewPreviousResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): Previous {
                return Previous()
            }
        }
    }

    /**
     * Same empty shape as Previous. Next and Previous differ only in the type string they pass up.
     */
    class Next(): ViewIncomingResponse("IViewNextResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): Next {
                return Next()
            }
        }
    }

    class ScrollBy(): ViewIncomingResponse("IViewScrollByResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ScrollBy {
                return ScrollBy()
            }
        }
    }

    /**
     * The four zoom responses below share this empty shape. Their parse methods never look at the
     * node.
     */
    class ZoomToPublicationViewportRect(): ViewIncomingResponse("IViewZoomToPublicationViewportRectResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                return ZoomToPublicationViewportRect()
            }
        }
    }

    class ZoomToPublicationViewportPosition(): ViewIncomingResponse("IViewZoomToPublicationViewportPositionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                return ZoomToPublicationViewportPosition()
            }
        }
    }

    class ZoomToClientRect(): ViewIncomingResponse("IViewZoomToClientRectResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToClientRect {
                return ZoomToClientRect()
            }
        }
    }

    class ZoomToClientPosition(): ViewIncomingResponse("IViewZoomToClientPositionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToClientPosition {
                return ZoomToClientPosition()
            }
        }
    }

    class ZoomToEventPosition(): ViewIncomingResponse("IViewZoomToEventPositionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToEventPosition {
                return ZoomToEventPosition()
            }
        }
    }

    /**
     * Empty acknowledgement. Parsing always succeeds regardless of the node's contents.
     */
    class FocusOnReadingPosition(): ViewIncomingResponse("IViewFocusOnReadingPositionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): FocusOnReadingPosition {
                return FocusOnReadingPosition()
            }
        }
    }

    /**
     * Carries a required, non-null VisibleContentRectsResultData under the "result" property.
     */
    class FetchRectsForVisibleContent(val result: VisibleContentRectsResultData): ViewIncomingResponse("IViewFetchRectsForVisibleContentResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The wrapper writes the property name and braces itself. result.serialize then writes
            // its fields into the object opened here, and the closing brace must follow it.
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                // Jackson's ObjectNode.get returns null only when the property is absent. An
                // explicit JSON null comes back as a NullNode and passes this check.
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'result'")
                // Any non-object value is rejected here, including an explicit null, a string or
                // an array. Example: {"result": null} reaches the else branch and throws.
                val result = when (resultNode) {
                    is ObjectNode -> {
                        VisibleContentRectsResultData.parse(resultNode)
                    }
                    else -> {
                        throw IOException("JsonParser: Expected an object when parsing VisibleContentRectsResultData. Actual: $resultNode")
                    }
                }
                return FetchRectsForVisibleContent(result)
            }
        }
    }

    /**
     * Empty acknowledgement. No selection data travels back in it.
     */
    class SetContentSelection(): ViewIncomingResponse("IViewSetContentSelectionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): SetContentSelection {
                return SetContentSelection()
            }
        }
    }

    /**
     * The only payload here that may be null. The property itself is still written in both cases.
     */
    class FetchBoundingClientRectForContentLocation(val result: Rect2?): ViewIncomingResponse("IViewFetchBoundingClientRectForContentLocationResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A null rect is written as "result": null rather than left out. Parse requires the
            // property to be present, so a missing property would not round-trip.
            if (result != null) {
                generator.writeFieldName("result")
                generator.writeStartObject()
                // Rect2.writeTo fills the object opened just above. RectParser.parseRect reads it
                // back in parse.
                result.writeTo(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("result")
            }
        }
        companion object {
            fun parse(node: ObjectNode): FetchBoundingClientRectForContentLocation {
                // The property must exist even when there is no rect. {} throws here, while
                // {"result": null} continues.
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing FetchBoundingClientRectForContentLocation: 'result'")
                // isNull is true for an explicit JSON null. Example: {"result": null} yields
                // FetchBoundingClientRectForContentLocation(null), and an object value goes to
                // RectParser.
                val result = if (resultNode.isNull) {
                    null
                } else {
                    when (resultNode) {
                        is ObjectNode -> {
                            RectParser.parseRect(resultNode)
                        }
                        else -> {
                            // Strings, numbers and arrays end here. Null never does, because the
                            // branch above already handled it.
                            throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $resultNode")
                        }
                    }
                }
                return FetchBoundingClientRectForContentLocation(result)
            }
        }
    }

    /**
     * Carries a required PageProgressionTimelinePositionData under "position". It is written and
     * parsed with the same wrap-then-delegate steps as the "result" payload above.
     */
    class FetchPositionFromLocator(val position: PageProgressionTimelinePositionData): ViewIncomingResponse("IViewFetchPositionFromLocatorResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("position")
            generator.writeStartObject()
            // position.serialize writes only inner fields. The braces are opened and closed around
            // it here.
            position.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchPositionFromLocator {
                // A missing "position" property throws an IOException that names the property. A
                // JSON null value gets past this line and is rejected as a non-object below.
                val positionNode = node.get("position") ?: throw IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'position'")
                val position = when (positionNode) {
                    is ObjectNode -> {
                        PageProgressionTimelinePositionData.parse(positionNode)
                    }
                    else -> {
                        throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $positionNode")
                    }
                }
                return FetchPositionFromLocator(position)
            }
        }
    }

    /**
     * Returns a SimpleLocatorData under "locator". It is written with writeJson and read with
     * fromJson.
     */
    class FetchLocatorFromPageIndex(val locator: SimpleLocatorData): ViewIncomingResponse("IViewFetchLocatorFromPageIndexResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeJson(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                // The property is required. Non-object values, including JSON null, throw below.
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'locator'")
                val locator = when (locatorNode) {
                    is ObjectNode -> {
                        SimpleLocatorData.fromJson(locatorNode)
                    }
                    else -> {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                    }
                }
                return FetchLocatorFromPageIndex(locator)
            }
        }
    }

    /**
     * Same payload, wire shape and checks as FetchLocatorFromPageIndex. Only the type string tells
     * the two responses apart.
     */
    class FetchLocatorFromPosition(val locator: SimpleLocatorData): ViewIncomingResponse("IViewFetchLocatorFromPositionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeJson(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchLocatorFromPosition {
                // Parsing mirrors FetchLocatorFromPageIndex: missing or non-object "locator"
                // values raise IOException before SimpleLocatorData.fromJson is reached.
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'locator'")
                val locator = when (locatorNode) {
                    is ObjectNode -> {
                        SimpleLocatorData.fromJson(locatorNode)
                    }
                    else -> {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                    }
                }
                return FetchLocatorFromPosition(locator)
            }
        }
    }

    /**
     * Empty acknowledgement. The node is ignored when parsing.
     */
    class RemoveActiveTransform(): ViewIncomingResponse("IViewRemoveActiveTransformResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): RemoveActiveTransform {
                return RemoveActiveTransform()
            }
        }
    }

    /**
     * Empty acknowledgement. Whatever transform was applied is not echoed back in it.
     */
    class ApplyTransform(): ViewIncomingResponse("IViewApplyTransformResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): ApplyTransform {
                return ApplyTransform()
            }
        }
    }

    /**
     * Empty acknowledgement with no payload, built the same way as RemoveActiveTransform.
     */
    class RemoveRenderer(): ViewIncomingResponse("IViewRemoveRendererResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            fun parse(node: ObjectNode): RemoveRenderer {
                return RemoveRenderer()
            }
        }
    }
}
