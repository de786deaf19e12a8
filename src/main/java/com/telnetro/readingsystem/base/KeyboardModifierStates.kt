/*
 * Holds the on/off state of nine keyboard modifiers and converts it to and from Jackson JSON.
 * parse reads each flag by name from an ObjectNode and throws an IOException naming the first
 * missing key. serialize writes the same nine fields in the same order. Neither side handles
 * braces: the caller supplies an ObjectNode and opens and closes the object around serialize, as
 * KeyboardEngineEventData does.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * As a data class, instances compare equal when all nine flags match, so parsing the serialized
 * output gives an instance equal to the original.
 */
data class KeyboardModifierStates(
    val alt: Boolean,
    val altGraph: Boolean,
    val capsLock: Boolean,
    val control: Boolean,
    val meta: Boolean,
    val numLock: Boolean,
    val os: Boolean,
    val scrollLock: Boolean,
    val shift: Boolean,
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): KeyboardModifierStates {
            // Keys are checked in declaration order, so with both alt and shift absent the error
            // names 'alt'; a present non-boolean value is coerced by asBoolean rather than
            // rejected.
            val __alt__ = node["alt"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'alt'")
            val __altGraph__ = node["altGraph"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'altGraph'")
            val __capsLock__ = node["capsLock"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'capsLock'")
            val __control__ = node["control"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'control'")
            val __meta__ = node["meta"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'meta'")
            val __numLock__ = node["numLock"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'numLock'")
            val __os__ = node["os"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'os'")
            val __scrollLock__ = node["scrollLock"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'scrollLock'")
            val __shift__ = node["shift"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'shift'")

            return KeyboardModifierStates(
                alt = __alt__,
                altGraph = __altGraph__,
                capsLock = __capsLock__,
                control = __control__,
                meta = __meta__,
                numLock = __numLock__,
                os = __os__,
                scrollLock = __scrollLock__,
                shift = __shift__,
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes field-value pairs only; calling this outside an open JSON object makes the
        // generator reject the first field name.
        generator.writeFieldName("alt")
        generator.writeBoolean(alt)
        generator.writeFieldName("altGraph")
        generator.writeBoolean(altGraph)
        generator.writeFieldName("capsLock")
        generator.writeBoolean(capsLock)
        generator.writeFieldName("control")
        generator.writeBoolean(control)
        generator.writeFieldName("meta")
        generator.writeBoolean(meta)
        generator.writeFieldName("numLock")
        generator.writeBoolean(numLock)
        generator.writeFieldName("os")
        generator.writeBoolean(os)
        generator.writeFieldName("scrollLock")
        generator.writeBoolean(scrollLock)
        generator.writeFieldName("shift")
        generator.writeBoolean(shift)
    }
}
