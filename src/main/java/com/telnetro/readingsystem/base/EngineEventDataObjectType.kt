/*
 * Converts the kind of an engine event data object to and from a JSON string. serialize writes the
 * string field of a constant, and parse looks that string up among all constants. Both directions
 * use the same field, so any string changed or added here changes what is written and what is
 * accepted at once.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of event data object sent by the engine. Travels over the native bridge as its string value.
 */
public enum class EngineEventDataObjectType(@JvmField public val a: String) {
    /**
     * Every string equals its constant's name and no two are equal, so the order of the constants
     * does not affect which one parse picks.
     */
    ENGINE_EVENT("ENGINE_EVENT"),
    ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT("ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT"),
    KEYBOARD_ENGINE_EVENT("KEYBOARD_ENGINE_EVENT"),
    LICENSE_ENGINE_EVENT("LICENSE_ENGINE_EVENT"),
    MOUSE_ENGINE_EVENT("MOUSE_ENGINE_EVENT"),
    NAVIGATION_ENDED_ENGINE_EVENT("NAVIGATION_ENDED_ENGINE_EVENT"),
    NAVIGATION_INTENT_ENGINE_EVENT("NAVIGATION_INTENT_ENGINE_EVENT"),
    POINTER_ENGINE_EVENT("POINTER_ENGINE_EVENT"),
    PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT("PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT"),
    RENDERER_SCROLL_ENGINE_EVENT("RENDERER_SCROLL_ENGINE_EVENT"),
    SELECTION_CHANGED_ENGINE_EVENT("SELECTION_CHANGED_ENGINE_EVENT"),
    SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT("SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT"),
    SYNC_MEDIA_ENGINE_EVENT("SYNC_MEDIA_ENGINE_EVENT"),
    SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT("SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT"),
    SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT("SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT"),
    SYNC_MEDIA_WAITING_ENGINE_EVENT("SYNC_MEDIA_WAITING_ENGINE_EVENT"),
    ;

    /**
     * Writes only the string, not the ordinal, so reordering constants does not change the JSON.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Scans the entries with firstOrNull; for "MOUSE_ENGINE_EVENT" it returns
         * MOUSE_ENGINE_EVENT, while unknown or differently cased text throws an IOException whose
         * message includes the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EngineEventDataObjectType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataObjectType: '${node}'")
    }
}
