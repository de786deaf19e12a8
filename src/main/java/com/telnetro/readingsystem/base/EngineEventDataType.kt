/*
 * Converts the type of an engine event, from pointer and scroll events to media element, sync
 * media and license session events, to and from a JSON string. serialize writes a constant's
 * string field, and parse finds the constant with that exact string. Since each string equals its
 * constant's name, a serialized value always parses back to the same constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Type of an engine event. Travels over the native bridge as its string value.
 */
public enum class EngineEventDataType(@JvmField public val a: String) {
    /**
     * A new constant needs a string distinct from the others, since parse returns the first match
     * in declaration order; entries picks it up with no other change.
     */
    CLICK("CLICK"),
    POINTERDOWN("POINTERDOWN"),
    POINTERMOVE("POINTERMOVE"),
    POINTERUP("POINTERUP"),
    POINTERCANCEL("POINTERCANCEL"),
    RENDERER_SCROLL_STARTED("RENDERER_SCROLL_STARTED"),
    RENDERER_SCROLL_CHANGED("RENDERER_SCROLL_CHANGED"),
    RENDERER_SCROLL_ENDED("RENDERER_SCROLL_ENDED"),
    MEDIA_ELEMENT_CURRENT_TIME_CHANGED("MEDIA_ELEMENT_CURRENT_TIME_CHANGED"),
    MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES("MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES"),
    MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES("MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES"),
    MEDIA_ELEMENT_PAUSED("MEDIA_ELEMENT_PAUSED"),
    MEDIA_ELEMENT_PLAY("MEDIA_ELEMENT_PLAY"),
    MEDIA_ELEMENT_READY("MEDIA_ELEMENT_READY"),
    MEDIA_ELEMENT_SEEKED("MEDIA_ELEMENT_SEEKED"),
    MEDIA_ELEMENT_WAITING("MEDIA_ELEMENT_WAITING"),
    SYNC_MEDIA_SEEKING("SYNC_MEDIA_SEEKING"),
    SYNC_MEDIA_WAITING("SYNC_MEDIA_WAITING"),
    LICENSE_READING_SESSION_BLOCKED("LICENSE_READING_SESSION_BLOCKED"),
    LICENSE_READING_SESSION_CONTINUED("LICENSE_READING_SESSION_CONTINUED"),
    LICENSE_READING_SESSION_OFFLINE("LICENSE_READING_SESSION_OFFLINE"),
    LICENSE_READING_SESSION_PENDING("LICENSE_READING_SESSION_PENDING"),
    LICENSE_READING_SESSION_STARTED("LICENSE_READING_SESSION_STARTED"),
    ;

    /**
     * The JSON form is the string field only, so the position of a constant in this list plays no
     * part in it.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * For "POINTERUP" this returns POINTERUP; "PointerUp", "POINTER_UP" or a number node match
         * nothing and throw an IOException naming the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EngineEventDataType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataType: '${node}'")
    }
}
