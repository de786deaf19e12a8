/*
 * Holds the progress of a swipe navigation gesture. It stores an animation progress value, raw X/Y
 * deltas, the pending NavigationAction, and X/Y deltas relative to client and screen coordinates.
 * parse reads all of them from an ObjectNode, and only objectType may be omitted. serialize writes
 * them back after the base fields that ReaderViewEngineEventData writes. The event type and the
 * navigation action each go through their own parse and serialize methods, so the JSON form of
 * those values is set by those types.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class SwipeNavigationGestureProgressEngineEventData constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT,
    type: EngineEventDataType,
    val animationProgress: Double,
    val deltaX: Double,
    val deltaY: Double,
    val pendingNavigationAction: NavigationAction,
    val relativeDeltaClientX: Double,
    val relativeDeltaClientY: Double,
    val relativeDeltaScreenX: Double,
    val relativeDeltaScreenY: Double
) : ReaderViewEngineEventData(objectType, type) {

    companion object {
        fun parse(data: ObjectNode): SwipeNavigationGestureProgressEngineEventData {
            val objectTypeValue = data["objectType"]
            // When objectType is missing, the constructor default is reused, so the subclass type
            // comes from which parse method the caller chose.
            val objectType = objectTypeValue?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT

            val typeValue = data["type"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'type'")
            // type has no default and must be present; an absent key throws before any later field
            // is read.
            val type = EngineEventDataType.parse(typeValue)

            val animationProgressValue = data["animationProgress"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'animationProgress'")
            // asDouble coerces instead of validating: a non-numeric value, such as a string that
            // is not a number, yields 0.0. Such a payload therefore parses as a gesture with no
            // movement in that field.
            val animationProgress = animationProgressValue.asDouble()

            val deltaXValue = data["deltaX"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaX'")
            val deltaX = deltaXValue.asDouble()

            val deltaYValue = data["deltaY"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaY'")
            val deltaY = deltaYValue.asDouble()

            val pendingNavigationActionValue = data["pendingNavigationAction"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'pendingNavigationAction'")
            // The raw JsonNode goes to NavigationAction.parse without a type check here, so
            // whether it must be a string, number or object is decided there.
            val pendingNavigationAction = NavigationAction.parse(pendingNavigationActionValue)

            val relativeDeltaClientXValue = data["relativeDeltaClientX"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientX'")
            // The four relative deltas follow the same required-key, coerce-to-double rule as
            // deltaX and deltaY, and none of them is nullable.
            val relativeDeltaClientX = relativeDeltaClientXValue.asDouble()

            val relativeDeltaClientYValue = data["relativeDeltaClientY"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientY'")
            val relativeDeltaClientY = relativeDeltaClientYValue.asDouble()

            val relativeDeltaScreenXValue = data["relativeDeltaScreenX"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenX'")
            val relativeDeltaScreenX = relativeDeltaScreenXValue.asDouble()

            val relativeDeltaScreenYValue = data["relativeDeltaScreenY"] ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenY'")
            val relativeDeltaScreenY = relativeDeltaScreenYValue.asDouble()

            return SwipeNavigationGestureProgressEngineEventData(
                objectType = objectType,
                type = type,
                animationProgress = animationProgress,
                deltaX = deltaX,
                deltaY = deltaY,
                pendingNavigationAction = pendingNavigationAction,
                relativeDeltaClientX = relativeDeltaClientX,
                relativeDeltaClientY = relativeDeltaClientY,
                relativeDeltaScreenX = relativeDeltaScreenX,
                relativeDeltaScreenY = relativeDeltaScreenY
            )
        }
    }

    override fun serialize(generator: JsonGenerator) {
        // The caller has already opened the enclosing object and closes it after this returns; the
        // base fields come before these.
        super.serialize(generator)

        generator.writeFieldName("animationProgress")
        generator.writeNumber(animationProgress)

        generator.writeFieldName("deltaX")
        generator.writeNumber(deltaX)

        generator.writeFieldName("deltaY")
        generator.writeNumber(deltaY)

        generator.writeFieldName("pendingNavigationAction")
        // Only the field name is written here, so NavigationAction.serialize must write exactly
        // one value next. While a value is expected, the generator refuses the following field
        // name.
        pendingNavigationAction.serialize(generator)

        generator.writeFieldName("relativeDeltaClientX")
        generator.writeNumber(relativeDeltaClientX)

        generator.writeFieldName("relativeDeltaClientY")
        generator.writeNumber(relativeDeltaClientY)

        generator.writeFieldName("relativeDeltaScreenX")
        generator.writeNumber(relativeDeltaScreenX)

        generator.writeFieldName("relativeDeltaScreenY")
        generator.writeNumber(relativeDeltaScreenY)
    }

}
