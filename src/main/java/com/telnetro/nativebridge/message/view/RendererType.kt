/*
 * Enumerates the renderer types and maps each to the string it uses in JSON, which here matches
 * the constant name.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class RendererType(val value: String) {

    CONTINUOUS_SCROLL("CONTINUOUS_SCROLL"),

    FLIP_BOOK("FLIP_BOOK"),

    SINGLE_DOCUMENT_SCROLL("SINGLE_DOCUMENT_SCROLL"),

    SINGLE_PAGE_SWIPE("SINGLE_PAGE_SWIPE"),

    SPREAD_SWIPE("SPREAD_SWIPE"),

    STACK("STACK"),

    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes a bare JSON string, so the caller must already have written the field name.
        generator.writeString(value)
    }

    companion object {
        // Lookup from serialized value to enum constant, built on first use
        private val valueMapper: Map<String, RendererType> by lazy {
            val map = hashMapOf<String, RendererType>()
            values().forEach {
                map[it.value] = it
            }
            map
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode):RendererType {
            // Matching is exact and case-sensitive, so "stack" is rejected with an IOException
            // quoting the node, and only the six listed values parse.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for RendererType: '${node}'")
        }

    }
}
