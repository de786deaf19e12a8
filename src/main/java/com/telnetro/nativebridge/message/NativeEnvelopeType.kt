/*
 * Lists the envelope kinds and converts them to and from JSON strings. parse looks up the node's
 * text in a lazily built table keyed by each constant's value, and serialize writes that value.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeEnvelopeType(val value: String) {
    BRIDGE_READY("BRIDGE_READY"),
    NOTIFICATION("NOTIFICATION"),
    REQUEST("REQUEST"),
    RESPONSE_SUCCESS("RESPONSE_SUCCESS"),
    RESPONSE_ERROR("RESPONSE_ERROR");

    companion object {
        private val valueMapper: Map<String, NativeEnvelopeType> by lazy { HashMap<String, NativeEnvelopeType>().also { for (value in values()) { it[value.value] = value } } }

        @Throws(IOException::class)
        fun parse(node: JsonNode): NativeEnvelopeType {
            // Any text not in the table, such as a lowercase "request", throws IOException instead
            // of returning null.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for NativeEnvelopeType: '${node}'")
        }

    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
