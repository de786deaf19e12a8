/*
 * Maps reader view gestures to and from JSON strings: serialize writes the constant's wire string,
 * and parse returns the constant whose wire string equals the node's text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Gesture a reader view handles. Travels over the native bridge as its string value.
 */
public enum class ReaderViewGestureType(@JvmField public val a: String) {
    SWIPE_NAVIGATION("SWIPE_NAVIGATION"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // Writes a bare string value, so the caller must write the field name first.
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewGestureType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewGestureType: '${node}'")
    }
}
