/*
 * ReaderViewStateData is an immutable snapshot of a reader view's state that converts to and from
 * JSON through Jackson. serialize writes the fields as name/value pairs into an object the caller
 * has already opened, and the companion parse rebuilds an instance from an ObjectNode. Nested
 * values are handled in two ways: TransformData, SimpleLocatorData, ReaderViewScrollStateData and
 * WebClientVisiblePageData get an object wrapper written or checked here, while gesture types,
 * navigation actions and the page progression direction write and parse their own JSON value.
 * Every key is always written, with explicit nulls, because parse rejects any missing key; this
 * keeps the two methods able to round-trip.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import app.locator.SimpleLocatorData
import java.io.IOException

/**
 * As a data class it gets equals, hashCode and copy from these constructor properties, with the
 * two lists compared by content; the nullable properties are the only ones parse accepts as JSON
 * null.
 */
data class ReaderViewStateData(
    val activeGestureType: ReaderViewGestureType?,
    val activeNavigationAction: NavigationAction?,
    val activeTransform: TransformData?,
    val allowedGestureTypes: List<ReaderViewGestureType>,
    val atEnd: Boolean,
    val atStart: Boolean,
    val canPerformGoTo: Boolean,
    val canPerformNext: Boolean,
    val canPerformPrevious: Boolean,
    val canTransform: Boolean,
    val contentSelectionEnabled: Boolean,
    val destroyed: Boolean,
    val offscreenContentRendering: Boolean,
    val pageProgressionDirection: ReaderViewPageProgressionDirection?,
    val readingPosition: SimpleLocatorData?,
    val responsiveRendererSelectionEnabled: Boolean,
    val scriptedContentDocumentEventHandlersEnabled: Boolean,
    val scrollState: ReaderViewScrollStateData?,
    val visibleContentRendering: Boolean,
    val visiblePages: List<WebClientVisiblePageData>,
    val visibleRange: SimpleLocatorData?,
    val readingAreaRange: SimpleLocatorData?,
) {

    /**
     * Writes no surrounding writeStartObject/writeEndObject, so the caller must open an object
     * before calling and close it afterwards; generator failures surface as IOException.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null property is still written as an explicit null field rather than omitted, because
        // parse throws when a key is absent.
        if (activeGestureType != null) {
            generator.writeFieldName("activeGestureType")
            // No object wrapper is written here, so ReaderViewGestureType.serialize must write a
            // complete JSON value by itself.
            activeGestureType.serialize(generator)
        } else {
            generator.writeNullField("activeGestureType")
        }

        if (activeNavigationAction != null) {
            generator.writeFieldName("activeNavigationAction")
            activeNavigationAction.serialize(generator)
        } else {
            generator.writeNullField("activeNavigationAction")
        }

        if (activeTransform != null) {
            generator.writeFieldName("activeTransform")
            // The wrapper is opened and closed here around TransformData.serialize, so that call
            // must emit fields only; the same pairing is used for readingPosition, scrollState,
            // each visible page, visibleRange and readingAreaRange.
            generator.writeStartObject()
            activeTransform.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("activeTransform")
        }

        // The list is non-null, so this key is always present; an empty list is written as [].
        generator.writeFieldName("allowedGestureTypes")
        generator.writeStartArray()
        for (element in allowedGestureTypes) {
            // Each gesture type writes one array entry with no wrapper, which mirrors how parse
            // hands each array element straight to ReaderViewGestureType.parse.
            element.serialize(generator)
        }
        generator.writeEndArray()

        // Boolean properties have no null case, so each is always written as a plain true or
        // false.
        generator.writeFieldName("atEnd")
        generator.writeBoolean(atEnd)

        generator.writeFieldName("atStart")
        generator.writeBoolean(atStart)

        generator.writeFieldName("canPerformGoTo")
        generator.writeBoolean(canPerformGoTo)

        generator.writeFieldName("canPerformNext")
        generator.writeBoolean(canPerformNext)

        generator.writeFieldName("canPerformPrevious")
        generator.writeBoolean(canPerformPrevious)

        generator.writeFieldName("canTransform")
        generator.writeBoolean(canTransform)

        generator.writeFieldName("contentSelectionEnabled")
        generator.writeBoolean(contentSelectionEnabled)

        generator.writeFieldName("destroyed")
        generator.writeBoolean(destroyed)

        generator.writeFieldName("offscreenContentRendering")
        generator.writeBoolean(offscreenContentRendering)

        if (pageProgressionDirection != null) {
            generator.writeFieldName("pageProgressionDirection")
            pageProgressionDirection.serialize(generator)
        } else {
            generator.writeNullField("pageProgressionDirection")
        }

        if (readingPosition != null) {
            generator.writeFieldName("readingPosition")
            generator.writeStartObject()
            // SimpleLocatorData uses writeJson and fromJson rather than serialize and parse, but
            // it follows the same fields-only contract inside the object opened on the line
            // before.
            readingPosition.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("readingPosition")
        }

        generator.writeFieldName("responsiveRendererSelectionEnabled")
        generator.writeBoolean(responsiveRendererSelectionEnabled)

        generator.writeFieldName("scriptedContentDocumentEventHandlersEnabled")
        generator.writeBoolean(scriptedContentDocumentEventHandlersEnabled)

        if (scrollState != null) {
            generator.writeFieldName("scrollState")
            generator.writeStartObject()
            scrollState.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("scrollState")
        }

        generator.writeFieldName("visibleContentRendering")
        generator.writeBoolean(visibleContentRendering)

        generator.writeFieldName("visiblePages")
        generator.writeStartArray()
        // Each page gets its own object, so the output is an array of objects, for example
        // [{...},{...}] for two pages.
        for (element in visiblePages) {
            generator.writeStartObject()
            element.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        if (visibleRange != null) {
            generator.writeFieldName("visibleRange")
            generator.writeStartObject()
            visibleRange.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("visibleRange")
        }

        // Keys are written in the same order as the constructor properties, ending with
        // readingAreaRange.
        if (readingAreaRange != null) {
            generator.writeFieldName("readingAreaRange")
            generator.writeStartObject()
            readingAreaRange.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("readingAreaRange")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewStateData {
            // node[...] returns Kotlin null only for an absent key; a key present with JSON null
            // returns a NullNode, which is why isNull is checked separately on the next line.
            val activeGestureValue = node["activeGestureType"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'activeGestureType'")
            // Any non-null JsonNode is passed on without a type check, so
            // ReaderViewGestureType.parse decides which JSON shapes it accepts.
            val activeGestureType: ReaderViewGestureType? = if (activeGestureValue.isNull) null else ReaderViewGestureType.parse(activeGestureValue)

            val activeNavigationActionValue = node["activeNavigationAction"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'activeNavigationAction'")
            val activeNavigationAction: NavigationAction? = if (activeNavigationActionValue.isNull) null else NavigationAction.parse(activeNavigationActionValue)

            val activeTransformValue = node["activeTransform"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'activeTransform'")
            val activeTransform: TransformData? = if (activeTransformValue.isNull) null else {
                // A non-null value that is not an object, such as the number 5, is rejected here;
                // the check also smart-casts the value to the ObjectNode that TransformData.parse
                // takes.
                if (activeTransformValue !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing TransformData. Actual: $activeTransformValue")
                }
                TransformData.parse(activeTransformValue)
            }

            val allowedGestureTypesValue = node["allowedGestureTypes"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'allowedGestureTypes'")
            // Jackson iterates array elements here, but a scalar or null node iterates nothing, so
            // "allowedGestureTypes": null gives an empty list rather than an error.
            val allowedGestureTypes: List<ReaderViewGestureType> = allowedGestureTypesValue.map { element: JsonNode ->
                ReaderViewGestureType.parse(element)
            }

            val atEndValue = node["atEnd"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'atEnd'")
            // asBoolean does no type check: true or the text "true" give true, a nonzero number
            // such as 1 gives true, and 0, null or other text give false. The same applies to
            // every Boolean property below.
            val atEnd = atEndValue.asBoolean()

            val atStartValue = node["atStart"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'atStart'")
            val atStart = atStartValue.asBoolean()

            val canPerformGoToValue = node["canPerformGoTo"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformGoTo'")
            val canPerformGoTo = canPerformGoToValue.asBoolean()

            val canPerformNextValue = node["canPerformNext"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformNext'")
            val canPerformNext = canPerformNextValue.asBoolean()

            val canPerformPreviousValue = node["canPerformPrevious"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformPrevious'")
            val canPerformPrevious = canPerformPreviousValue.asBoolean()

            val canTransformValue = node["canTransform"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canTransform'")
            val canTransform = canTransformValue.asBoolean()

            val contentSelectionEnabledValue = node["contentSelectionEnabled"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'contentSelectionEnabled'")
            val contentSelectionEnabled = contentSelectionEnabledValue.asBoolean()

            val destroyedValue = node["destroyed"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'destroyed'")
            val destroyed = destroyedValue.asBoolean()

            val offscreenContentRenderingValue = node["offscreenContentRendering"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'offscreenContentRendering'")
            val offscreenContentRendering = offscreenContentRenderingValue.asBoolean()

            val pageProgressionDirectionValue = node["pageProgressionDirection"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'pageProgressionDirection'")
            // Like the gesture type, the direction is parsed from any non-null node without an
            // ObjectNode check.
            val pageProgressionDirection: ReaderViewPageProgressionDirection? = if (pageProgressionDirectionValue.isNull) null else ReaderViewPageProgressionDirection.parse(pageProgressionDirectionValue)

            val readingPositionValue = node["readingPosition"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'readingPosition'")
            // Null or object only; an array or scalar value throws before
            // SimpleLocatorData.fromJson is reached.
            val readingPosition: SimpleLocatorData? = if (readingPositionValue.isNull) null else {
                if (readingPositionValue !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $readingPositionValue")
                }
                SimpleLocatorData.fromJson(readingPositionValue)
            }

            val responsiveRendererSelectionEnabledValue = node["responsiveRendererSelectionEnabled"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'responsiveRendererSelectionEnabled'")
            val responsiveRendererSelectionEnabled = responsiveRendererSelectionEnabledValue.asBoolean()

            val scriptedContentDocumentEventHandlersEnabledValue = node["scriptedContentDocumentEventHandlersEnabled"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'scriptedContentDocumentEventHandlersEnabled'")
            val scriptedContentDocumentEventHandlersEnabled = scriptedContentDocumentEventHandlersEnabledValue.asBoolean()

            val scrollStateValue = node["scrollState"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'scrollState'")
            // Same object check as the transform and locators, so a non-object scroll state fails
            // the whole parse instead of becoming null.
            val scrollState: ReaderViewScrollStateData? = if (scrollStateValue.isNull) null else {
                if (scrollStateValue !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewScrollStateData. Actual: $scrollStateValue")
                }
                ReaderViewScrollStateData.parse(scrollStateValue)
            }

            val visibleContentRenderingValue = node["visibleContentRendering"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visibleContentRendering'")
            val visibleContentRendering = visibleContentRenderingValue.asBoolean()

            val visiblePagesValue = node["visiblePages"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visiblePages'")
            // Each element must be an object, so one bad entry, such as [{...}, 3], throws and no
            // partial list is returned; a JSON null here iterates nothing and gives an empty list.
            val visiblePages: List<WebClientVisiblePageData> = visiblePagesValue.map { element: JsonNode ->
                if (element !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing WebClientVisiblePageData. Actual: $element")
                }
                WebClientVisiblePageData.parse(element)
            }

            val visibleRangeValue = node["visibleRange"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visibleRange'")
            val visibleRange: SimpleLocatorData? = if (visibleRangeValue.isNull) null else {
                if (visibleRangeValue !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $visibleRangeValue")
                }
                SimpleLocatorData.fromJson(visibleRangeValue)
            }

            val readingAreaRangeValue = node["readingAreaRange"] ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'readingAreaRange'")
            // readingAreaRange follows the same null-or-object rule as readingPosition and
            // visibleRange.
            val readingAreaRange: SimpleLocatorData? = if (readingAreaRangeValue.isNull) null else {
                if (readingAreaRangeValue !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $readingAreaRangeValue")
                }
                SimpleLocatorData.fromJson(readingAreaRangeValue)
            }

            // All validation has already run by this point, so construction happens only after
            // every property parsed successfully.
            return ReaderViewStateData(
                activeGestureType = activeGestureType,
                activeNavigationAction = activeNavigationAction,
                activeTransform = activeTransform,
                allowedGestureTypes = allowedGestureTypes,
                atEnd = atEnd,
                atStart = atStart,
                canPerformGoTo = canPerformGoTo,
                canPerformNext = canPerformNext,
                canPerformPrevious = canPerformPrevious,
                canTransform = canTransform,
                contentSelectionEnabled = contentSelectionEnabled,
                destroyed = destroyed,
                offscreenContentRendering = offscreenContentRendering,
                pageProgressionDirection = pageProgressionDirection,
                readingPosition = readingPosition,
                responsiveRendererSelectionEnabled = responsiveRendererSelectionEnabled,
                scriptedContentDocumentEventHandlersEnabled = scriptedContentDocumentEventHandlersEnabled,
                scrollState = scrollState,
                visibleContentRendering = visibleContentRendering,
                visiblePages = visiblePages,
                visibleRange = visibleRange,
                readingAreaRange = readingAreaRange
            )
        }
    }
}
