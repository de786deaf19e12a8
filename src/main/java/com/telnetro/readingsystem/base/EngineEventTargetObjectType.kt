/*
 * Converts the kind of an engine event target object to and from a JSON string; serialize writes
 * the constant's string field, and parse returns the constant whose string equals the node's text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of event target object. Travels over the native bridge as its string value.
 */
public enum class EngineEventTargetObjectType(@JvmField public val a: String) {
    ENGINE_EVENT_TARGET("ENGINE_EVENT_TARGET"),
    SYNC_MEDIA_SEGMENT_TARGET("SYNC_MEDIA_SEGMENT_TARGET"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Comparison is exact and case-sensitive, so "SYNC_MEDIA_SEGMENT_TARGET" parses while
         * "sync_media_segment_target" or any other text throws an IOException.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EngineEventTargetObjectType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetObjectType: '${node}'")
    }
}
