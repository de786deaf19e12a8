package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Selects which pointer input kinds the Reading System accepts; only touch is enabled by default.
 */
public data class PointerTypeOptions(
    /**
     * Whether mouse events should be accepted by the Reading System
     *
     * False by default.
     */
    public val mouse: Boolean = false,
    /**
     * Whether pen events should be accepted by the Reading System
     *
     * False by default.
     */
    public val pen: Boolean = false,
    /**
     * Whether touch events should be accepted by the Reading System
     *
     * True by default.
     */
    public val touch: Boolean = true,
) {
    /**
     * Writes all three flags, defaults included, into an object the caller has already opened.
     */
    public fun serialize(generator: JsonGenerator): Unit {
        generator.writeFieldName("mouse")
        generator.writeBoolean(mouse)
        generator.writeFieldName("pen")
        generator.writeBoolean(pen)
        generator.writeFieldName("touch")
        generator.writeBoolean(touch)
    }

    public companion object {
        /**
         * Each absent key falls back to the constructor default, so an empty object gives mouse
         * false, pen false, touch true.
         */
        public fun parse(objectNode: ObjectNode): PointerTypeOptions {
            val parsedMouseNode = objectNode["mouse"]
            val parsedMouse = if (parsedMouseNode == null) false else {
                parsedMouseNode.asBoolean()
            }

            val parsedPenNode = objectNode["pen"]
            val parsedPen = if (parsedPenNode == null) false else {
                parsedPenNode.asBoolean()
            }

            val parsedTouchNode = objectNode["touch"]
            val parsedTouch = if (parsedTouchNode == null) true else {
                parsedTouchNode.asBoolean()
            }

            return PointerTypeOptions(
                mouse = parsedMouse,
                pen = parsedPen,
                touch = parsedTouch
            )
        }
    }
}
