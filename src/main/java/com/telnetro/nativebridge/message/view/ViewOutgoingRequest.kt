/*
 * Defines the view requests sent over the native bridge as a sealed family of NativeBridgeMessage
 * subclasses. Each subclass has a fixed type string, its payload fields, a serialize method that
 * writes them to a Jackson JsonGenerator, and a companion parse that rebuilds the request from an
 * ObjectNode. Every override calls the base serialize first and then writes field name and value
 * pairs directly, so the caller must already have opened the enclosing JSON object and must close
 * it afterwards. Nested payloads get their braces here while the nested type writes only its inner
 * fields, and parse mirrors this by requiring an ObjectNode before handing it on. Parsing throws
 * java.io.IOException for missing required keys, non-object nested values and unknown location
 * subtypes.
 */
package com.telnetro.nativebridge.message.view

import app.document.Length
import app.document.Rect2
import app.document.RectParser
import app.document.ViewUnit
import app.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.ReaderViewScrollByOptions
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * The sealed class holds no fields of its own. Each subclass passes a distinct constant type
 * string to NativeBridgeMessage, so a when over ViewOutgoingRequest can be exhaustive and the type
 * string alone tells the subclasses apart.
 */
public sealed class ViewOutgoingRequest(type: String) : NativeBridgeMessage(type) {

    /**
     * Adds nothing to the base output. It exists so that each subclass override can chain through
     * it with super.serialize before writing its own fields, which keeps the base content ahead of
     * the payload.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * transformData is nullable, but its key is always present on the wire, and a null value is
     * written as an explicit JSON null. animationOptions works differently: its key is left out
     * entirely when the value is null.
     */
    public class ApplyTransform(
        public val transformData: TransformData?,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest(type = "IViewApplyTransformRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // For a non-null transform, the braces are opened and closed here and TransformData
            // writes only its inner fields. Moving writeStartObject or writeEndObject into
            // TransformData as well would nest the object twice.
            if (transformData != null) {
                generator.writeFieldName("transformData")
                generator.writeStartObject()
                transformData.serialize(generator)
                generator.writeEndObject()
            } else {
                // A null value still emits "transformData": null. parse treats a missing key as an
                // error but accepts a null value, so dropping the key would break the round trip.
                generator.writeNullField("transformData")
            }
            // This field is optional. When it is null nothing is written, so the output has no
            // animationOptions key at all.
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            /**
             * Rebuilds the request from the shape serialize produces. Only named keys are looked
             * up, so any extra keys in the node are ignored, and key order does not matter.
             */
            public fun parse(node: ObjectNode): ApplyTransform {
                // The key itself is required. node.get returns Kotlin null only when the key is
                // absent, which raises IOException here. A JSON null arrives as a NullNode and is
                // handled on the next line.
                val transformDataNode = node.get("transformData") ?: throw java.io.IOException("JsonParser: Property missing when parsing ApplyTransform: 'transformData'")
                // The value is handled three ways. A NullNode gives null, an ObjectNode goes to
                // TransformData.parse, and anything else, for example the number 5 or a string,
                // throws with the offending node quoted in the message.
                val transformData = if (transformDataNode.isNull) null else if (transformDataNode is ObjectNode) TransformData.parse(transformDataNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformData. Actual: $transformDataNode")

                // There is no elvis throw here. An absent key means no animation options rather
                // than an error.
                val animationOptionsNode = node.get("animationOptions")
                // Only a missing key yields null. An explicit "animationOptions": null is a
                // NullNode, not an ObjectNode, so it reaches the throwing branch. serialize never
                // produces that shape because it omits the key instead.
                val animationOptions = if (animationOptionsNode == null) null else if (animationOptionsNode is ObjectNode) TransformAnimationOptions.parse(animationOptionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $animationOptionsNode")

                return ApplyTransform(
                    transformData,
                    animationOptions,
                )
            }
        }
    }

    /**
     * Both fields are required in both directions. The page id is a bare number, and the locator
     * is a nested object.
     */
    public class FetchBoundingClientRectForContentLocation(
        public val visiblePageId: Int,
        public val locator: SimpleLocatorData,
    ) : ViewOutgoingRequest(type = "IViewFetchBoundingClientRectForContentLocationRequest") {
        /**
         * Writes the fields in the order visiblePageId, then locator. parse reads them by key, so
         * the order is not significant when reading.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visiblePageId")
            generator.writeNumber(visiblePageId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            // SimpleLocatorData uses writeJson and fromJson rather than serialize and parse. It
            // still follows the same convention of writing only inner fields into the object
            // opened here.
            locator.writeJson(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): FetchBoundingClientRectForContentLocation {
                val visiblePageIdNode = node.get("visiblePageId") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchBoundingClientRectForContentLocation: 'visiblePageId'")
                // asInt converts leniently. An integer 3 and a textual "3" both give 3, 3.9
                // truncates to 3, and a non-numeric string or JSON null yields 0 instead of an
                // error.
                val visiblePageId = visiblePageIdNode.asInt()

                val locatorNode = node.get("locator") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchBoundingClientRectForContentLocation: 'locator'")
                // This locator is not nullable, unlike the one in FetchRectsForVisibleContent. A
                // JSON null therefore fails the ObjectNode check and throws.
                val locator = if (locatorNode is ObjectNode) SimpleLocatorData.fromJson(locatorNode) else throw java.io.IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")

                return FetchBoundingClientRectForContentLocation(
                    visiblePageId,
                    locator,
                )
            }
        }
    }

    /**
     * Carries a single integer page index, written as a bare JSON number with no nested object.
     */
    public class FetchLocatorFromPageIndex(
        public val pageIndex: Int,
    ) : ViewOutgoingRequest(type = "IViewFetchLocatorFromPageIndexRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("pageIndex")
            generator.writeNumber(pageIndex)
        }

        public companion object {
            public fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                val pageIndexNode = node.get("pageIndex") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'pageIndex'")
                // A missing key throws, but any present value goes through lenient asInt. For
                // example, "pageIndex": "abc" becomes 0 rather than failing.
                val pageIndex = pageIndexNode.asInt()

                return FetchLocatorFromPageIndex(
                    pageIndex,
                )
            }
        }
    }

    /**
     * The position is a required nested object. There is no null branch in either serialize or
     * parse.
     */
    public class FetchLocatorFromPosition(
        public val position: PageProgressionTimelinePositionData,
    ) : ViewOutgoingRequest(type = "IViewFetchLocatorFromPositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("position")
            generator.writeStartObject()
            // PageProgressionTimelinePositionData writes only its inner fields. The braces around
            // them come from the two surrounding lines.
            position.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): FetchLocatorFromPosition {
                val positionNode = node.get("position") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'position'")
                // A JSON null or a scalar here throws, because only an ObjectNode is passed to
                // PageProgressionTimelinePositionData.parse.
                val position: PageProgressionTimelinePositionData = if (positionNode is ObjectNode) PageProgressionTimelinePositionData.parse(positionNode) else throw java.io.IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $positionNode")

                return FetchLocatorFromPosition(
                    position,
                )
            }
        }
    }

    /**
     * WebClientLocation is polymorphic, so parse must choose a concrete subtype from a
     * discriminator inside the nested location object.
     */
    public class FetchPositionFromLocator(
        public val location: WebClientLocation,
    ) : ViewOutgoingRequest(type = "IViewFetchPositionFromLocatorRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("location")
            generator.writeStartObject()
            // parse requires a "type" key inside this nested object. Whatever location.serialize
            // writes must therefore include that key, or reading the request back fails.
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): FetchPositionFromLocator {
                val locationNode = node.get("location") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'location'")
                val location: WebClientLocation = if (locationNode is ObjectNode) {
                    // The nested "type" text selects the parser: "LOCATOR" goes to Locator and
                    // "NAVIGATION_ITEM" goes to NavigationItem. Each parser receives the whole
                    // node, discriminator included. A missing type key throws, and because the
                    // match is exact, a value such as "locator" in lower case throws as unknown.
                    when (val type = locationNode.get("type")?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "LOCATOR" -> WebClientLocation.Locator.parse(locationNode)
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(locationNode)
                        else -> throw java.io.IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$type'")
                    }
                } else throw java.io.IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $locationNode")

                return FetchPositionFromLocator(
                    location,
                )
            }
        }
    }

    /**
     * locator follows the present-but-nullable pattern, so its key is always written and its value
     * may be null. options is mandatory and never null.
     */
    public class FetchRectsForVisibleContent(
        public val visiblePageId: Int,
        public val locator: SimpleLocatorData?,
        public val options: VisibleContentRectsOptions,
    ) : ViewOutgoingRequest(type = "IViewFetchRectsForVisibleContentRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visiblePageId")
            generator.writeNumber(visiblePageId)
            if (locator != null) {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.writeJson(generator)
                generator.writeEndObject()
            } else {
                // The explicit null keeps the locator key present, which matches parse: it
                // requires the key even when the value is null.
                generator.writeNullField("locator")
            }
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                val visiblePageIdNode = node.get("visiblePageId") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'visiblePageId'")
                // Lenient asInt again. A missing key throws, but a non-numeric id becomes 0.
                val visiblePageId = visiblePageIdNode.asInt()

                val locatorNode = node.get("locator") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'locator'")
                // A NullNode maps to a null locator; a missing key has already thrown on the
                // previous line. Any value other than null or an object throws.
                val locator = if (locatorNode.isNull) null else if (locatorNode is ObjectNode) SimpleLocatorData.fromJson(locatorNode) else throw java.io.IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")

                val optionsNode = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'options'")
                // options has no null branch, so "options": null throws here even though the
                // locator accepts it.
                val options = if (optionsNode is ObjectNode) VisibleContentRectsOptions.parse(optionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing VisibleContentRectsOptions. Actual: $optionsNode")

                return FetchRectsForVisibleContent(
                    visiblePageId,
                    locator,
                    options,
                )
            }
        }
    }

    /**
     * Carries a single required options object. serialize wraps it in braces and parse unwraps it,
     * with nothing else in the payload.
     */
    public class FocusOnReadingPosition(
        public val options: FocusOnReadingPositionOptions,
    ) : ViewOutgoingRequest(type = "IViewFocusOnReadingPositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): FocusOnReadingPosition {
                val optionsNode = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing FocusOnReadingPosition: 'options'")
                // A null or scalar options value throws, because only an ObjectNode reaches
                // FocusOnReadingPositionOptions.parse.
                val options = if (optionsNode is ObjectNode) FocusOnReadingPositionOptions.parse(optionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing FocusOnReadingPositionOptions. Actual: $optionsNode")

                return FocusOnReadingPosition(
                    options,
                )
            }
        }
    }

    /**
     * Both location and options are required. Neither has a null branch when writing or reading.
     */
    public class GoTo(
        public val location: WebClientLocation,
        public val options: ReaderViewGotoOptions,
    ) : ViewOutgoingRequest(type = "IViewGoToRequest") {
        /**
         * Writes location, then options, each in its own nested object. parse looks both up by
         * key, so the order does not affect reading.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): GoTo {
                val locationNode = node.get("location") ?: throw java.io.IOException("JsonParser: Property missing when parsing GoTo: 'location'")
                val location: WebClientLocation = if (locationNode is ObjectNode) {
                    // Uses the same discriminator dispatch as FetchPositionFromLocator. A new
                    // WebClientLocation subtype must be added to both when blocks, or requests
                    // carrying it fail with an unknown-subtype IOException.
                    when (val type = locationNode.get("type")?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "LOCATOR" -> WebClientLocation.Locator.parse(locationNode)
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(locationNode)
                        else -> throw java.io.IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$type'")
                    }
                } else throw java.io.IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $locationNode")

                val optionsNode = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing GoTo: 'options'")
                // Requires an object for options. A JSON null or a missing key throws in the same
                // way as for location.
                val options = if (optionsNode is ObjectNode) ReaderViewGotoOptions.parse(optionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing ReaderViewGotoOptions. Actual: $optionsNode")

                return GoTo(
                    location,
                    options,
                )
            }
        }
    }

    /**
     * This request has no payload. serialize writes only the base content.
     */
    public class GoToStart : ViewOutgoingRequest(type = "IViewGoToStartRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * The node is never read, so any object, even one with unrelated keys, yields a fresh
             * GoToStart.
             */
            public fun parse(node: ObjectNode): GoToStart {
                return GoToStart()
            }
        }
    }

    /**
     * This request has no payload. The type string is the only thing that distinguishes it from
     * Previous and GoToStart.
     */
    public class Next : ViewOutgoingRequest(type = "IViewNextRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * Ignores node entirely and always returns a new instance.
             */
            public fun parse(node: ObjectNode): Next {
                return Next()
            }
        }
    }

    /**
     * This request has no payload. parse below ignores the node it is given.
     */
    public class Previous : ViewOutgoingRequest(type = "IViewPreviousRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            public fun parse(node: ObjectNode): Previous {
                return Previous()
            }
        }
    }

    /**
     * The only field is optional. With null options, serialize adds no fields beyond what the base
     * writes.
     */
    public class RemoveActiveTransform(
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest(type = "IViewRemoveActiveTransformRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): RemoveActiveTransform {
                val animationOptionsNode = node.get("animationOptions")
                // As in ApplyTransform, only an absent key means null. An explicit JSON null is a
                // NullNode, not an ObjectNode, so it throws.
                val animationOptions = if (animationOptionsNode == null) null else if (animationOptionsNode is ObjectNode) TransformAnimationOptions.parse(animationOptionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $animationOptionsNode")

                return RemoveActiveTransform(
                    animationOptions,
                )
            }
        }
    }

    /**
     * Both fields are required. Length is written through its own writeTo inside braces opened
     * here, and it is read back by Length.parseLength.
     */
    public class ScrollBy(
        public val length: Length,
        public val options: ReaderViewScrollByOptions,
    ) : ViewOutgoingRequest(type = "IViewScrollByRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("length")
            generator.writeStartObject()
            // also only passes length to writeTo and its return value is discarded. The effect is
            // the same as calling length.writeTo(generator) directly.
            length.also { it.writeTo(generator) }
            generator.writeEndObject()
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): ScrollBy {
                val lengthNode = node.get("length") ?: throw java.io.IOException("JsonParser: Property missing when parsing ScrollBy: 'length'")
                // parseLength receives only the inner object, which mirrors the braces that
                // serialize writes around writeTo.
                val length = if (lengthNode is ObjectNode) Length.parseLength(lengthNode) else throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: $lengthNode")

                val optionsNode = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing ScrollBy: 'options'")
                // options has no null branch, so a missing or null value throws.
                val options = if (optionsNode is ObjectNode) ReaderViewScrollByOptions.parse(optionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing ReaderViewScrollByOptions. Actual: $optionsNode")

                return ScrollBy(
                    length,
                    options,
                )
            }
        }
    }

    /**
     * Has the same wire shape as FetchBoundingClientRectForContentLocation: a bare page id and a
     * required locator object. Only the type string differs.
     */
    public class SetContentSelection(
        public val visiblePageId: Int,
        public val locator: SimpleLocatorData,
    ) : ViewOutgoingRequest(type = "IViewSetContentSelectionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visiblePageId")
            generator.writeNumber(visiblePageId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.writeJson(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): SetContentSelection {
                val visiblePageIdNode = node.get("visiblePageId") ?: throw java.io.IOException("JsonParser: Property missing when parsing SetContentSelection: 'visiblePageId'")
                // Lenient asInt: "5" gives 5, and a non-numeric value gives 0 instead of throwing.
                val visiblePageId = visiblePageIdNode.asInt()

                val locatorNode = node.get("locator") ?: throw java.io.IOException("JsonParser: Property missing when parsing SetContentSelection: 'locator'")
                // The locator is required and non-null. A JSON null fails the ObjectNode check and
                // throws.
                val locator = if (locatorNode is ObjectNode) SimpleLocatorData.fromJson(locatorNode) else throw java.io.IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")

                return SetContentSelection(
                    visiblePageId,
                    locator,
                )
            }
        }
    }

    /**
     * clientX, clientY and scale are bare JSON doubles. animationOptions is optional and is
     * omitted when null.
     */
    public class ZoomToClientPosition(
        public val clientX: Double,
        public val clientY: Double,
        public val scale: Double,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest(type = "IViewZoomToClientPositionRequest") {
        /**
         * The three doubles are written first, then the optional object. parse reads by key, so
         * this order is not relied on when reading.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("clientX")
            generator.writeNumber(clientX)
            generator.writeFieldName("clientY")
            generator.writeNumber(clientY)
            generator.writeFieldName("scale")
            generator.writeNumber(scale)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): ZoomToClientPosition {
                val clientXNode = node.get("clientX") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientX'")
                // asDouble is lenient as well. 12 gives 12.0, "12.5" gives 12.5, and a non-numeric
                // string or JSON null gives 0.0 rather than failing.
                val clientX = clientXNode.asDouble()

                val clientYNode = node.get("clientY") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientY'")
                val clientY = clientYNode.asDouble()

                val scaleNode = node.get("scale") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'scale'")
                // The same lenient conversion applies to scale. For example, "scale": null
                // produces a scale of 0.0.
                val scale = scaleNode.asDouble()

                val animationOptionsNode = node.get("animationOptions")
                // Only an absent key yields null. An explicit null throws, as it does for every
                // optional animationOptions in this file.
                val animationOptions = if (animationOptionsNode == null) null else if (animationOptionsNode is ObjectNode) TransformAnimationOptions.parse(animationOptionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $animationOptionsNode")

                return ZoomToClientPosition(
                    clientX,
                    clientY,
                    scale,
                    animationOptions,
                )
            }
        }
    }

    /**
     * rect is required and written through Rect2.writeTo. options is optional and is omitted when
     * null.
     */
    public class ZoomToClientRect(
        public val rect: Rect2,
        public val options: TransformRectZoomOptions? = null,
    ) : ViewOutgoingRequest(type = "IViewZoomToClientRectRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rect")
            generator.writeStartObject()
            // As with Length, also just hands rect to writeTo. Rect2 writes only its inner fields
            // into the object opened on the line before.
            rect.also { it.writeTo(generator) }
            generator.writeEndObject()
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): ZoomToClientRect {
                val rectNode = node.get("rect") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToClientRect: 'rect'")
                // RectParser.parseRect is the reading counterpart of Rect2.writeTo and receives
                // only the inner object.
                val rect = if (rectNode is ObjectNode) RectParser.parseRect(rectNode) else throw java.io.IOException("JsonParser: Expected an object when parsing Rect. Actual: $rectNode")

                val optionsNode = node.get("options")
                // An absent options key gives null, but an explicit null throws because a NullNode
                // is not an ObjectNode.
                val options = if (optionsNode == null) null else if (optionsNode is ObjectNode) TransformRectZoomOptions.parse(optionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: $optionsNode")

                return ZoomToClientRect(
                    rect,
                    options,
                )
            }
        }
    }

    /**
     * eventData is a required nested object, scale is a bare double, and animationOptions is
     * optional.
     */
    public class ZoomToEventPosition(
        public val eventData: MouseEngineEventData,
        public val scale: Double,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest(type = "IViewZoomToEventPositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("eventData")
            generator.writeStartObject()
            // MouseEngineEventData writes only its inner fields. The braces come from the
            // surrounding lines.
            eventData.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("scale")
            generator.writeNumber(scale)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): ZoomToEventPosition {
                val eventDataNode = node.get("eventData") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'eventData'")
                // A null or scalar eventData throws. Only an ObjectNode is passed to
                // MouseEngineEventData.parse.
                val eventData = if (eventDataNode is ObjectNode) MouseEngineEventData.parse(eventDataNode) else throw java.io.IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $eventDataNode")

                val scaleNode = node.get("scale") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'scale'")
                // A missing scale key throws, but a non-numeric value becomes 0.0 through lenient
                // asDouble.
                val scale = scaleNode.asDouble()

                val animationOptionsNode = node.get("animationOptions")
                val animationOptions = if (animationOptionsNode == null) null else if (animationOptionsNode is ObjectNode) TransformAnimationOptions.parse(animationOptionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $animationOptionsNode")

                return ZoomToEventPosition(
                    eventData,
                    scale,
                    animationOptions,
                )
            }
        }
    }

    /**
     * Unlike ZoomToClientPosition, the coordinates here are Length objects, each in its own nested
     * object. scale stays a bare double.
     */
    public class ZoomToPublicationViewportPosition(
        public val x: Length,
        public val y: Length,
        public val scale: Double,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest(type = "IViewZoomToPublicationViewportPositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("x")
            generator.writeStartObject()
            // x and y are written as separate nested objects, x first. parse reads each one by key
            // with the same Length.parseLength.
            x.also { it.writeTo(generator) }
            generator.writeEndObject()
            generator.writeFieldName("y")
            generator.writeStartObject()
            y.also { it.writeTo(generator) }
            generator.writeEndObject()
            generator.writeFieldName("scale")
            generator.writeNumber(scale)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                val xNode = node.get("x") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'x'")
                val x = if (xNode is ObjectNode) Length.parseLength(xNode) else throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: $xNode")

                val yNode = node.get("y") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'y'")
                // Each coordinate is checked on its own. A valid x with a null or scalar y still
                // throws.
                val y = if (yNode is ObjectNode) Length.parseLength(yNode) else throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: $yNode")

                val scaleNode = node.get("scale") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'scale'")
                val scale = scaleNode.asDouble()

                val animationOptionsNode = node.get("animationOptions")
                // animationOptions is optional: absent means null, while an explicit null throws.
                val animationOptions = if (animationOptionsNode == null) null else if (animationOptionsNode is ObjectNode) TransformAnimationOptions.parse(animationOptionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $animationOptionsNode")

                return ZoomToPublicationViewportPosition(
                    x,
                    y,
                    scale,
                    animationOptions,
                )
            }
        }
    }

    /**
     * rect, unit and options are all required. This differs from ZoomToClientRect, where options
     * may be null.
     */
    public class ZoomToPublicationViewportRect(
        public val rect: Rect2,
        public val unit: ViewUnit,
        public val options: TransformRectZoomOptions,
    ) : ViewOutgoingRequest(type = "IViewZoomToPublicationViewportRectRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rect")
            generator.writeStartObject()
            rect.also { it.writeTo(generator) }
            generator.writeEndObject()
            generator.writeFieldName("unit")
            // The unit is written as its string value, not as an object. That is why parse passes
            // the raw node to ViewUnit.parseLengthUnit without an ObjectNode check.
            generator.writeString(unit.value)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                val rectNode = node.get("rect") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'rect'")
                val rect = if (rectNode is ObjectNode) RectParser.parseRect(rectNode) else throw java.io.IOException("JsonParser: Expected an object when parsing Rect. Actual: $rectNode")

                val unitNode = node.get("unit") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'unit'")
                // No type check comes before this call, so whatever the node holds is handed to
                // parseLengthUnit unchanged. A missing key has already thrown on the line above.
                val unit = ViewUnit.parseLengthUnit(unitNode)

                val optionsNode = node.get("options") ?: throw java.io.IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'options'")
                // options has no null branch here. A JSON null or a missing key throws, which is
                // stricter than ZoomToClientRect.
                val options = if (optionsNode is ObjectNode) TransformRectZoomOptions.parse(optionsNode) else throw java.io.IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: $optionsNode")

                return ZoomToPublicationViewportRect(
                    rect,
                    unit,
                    options,
                )
            }
        }
    }
}
