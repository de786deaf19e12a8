/*
 * Converts the node type of an engine event target, UNKNOWN or XML_ELEMENT, to and from a JSON
 * string, writing the constant's string field and parsing by exact match against it.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Node type of an event target. Travels over the native bridge as its string value.
 */
public enum class EngineEventTargetNodeType(@JvmField public val a: String) {
    UNKNOWN("UNKNOWN"),
    XML_ELEMENT("XML_ELEMENT"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * UNKNOWN is an ordinary constant here: text that matches no string, such as
         * "xml_element", throws an IOException instead of parsing as UNKNOWN.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EngineEventTargetNodeType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetNodeType: '${node}'")
    }
}
