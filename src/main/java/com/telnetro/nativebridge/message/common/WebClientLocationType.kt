/*
 * Lists the two location kinds with wire strings equal to their constant names, and converts them
 * to and from JSON strings. parse looks up the node's text in a map built lazily on first use.
 * "LOCATOR" gives LOCATOR, and any text without an entry raises IOException.
 */
package com.telnetro.nativebridge.message.common

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class WebClientLocationType(val value: String) {
    LOCATOR("LOCATOR"),
    NAVIGATION_ITEM("NAVIGATION_ITEM");

    companion object {
        fun parse(node: JsonNode): WebClientLocationType {
            val value = WebClientLocationType.valueMapper[node.asText()]
            if (value == null) {
                throw IOException("JsonParser: Unexpected enum value for WebClientLocationType: '$node'")
            } else {
                return value
            }
        }

        private val valueMapper: Map<String, WebClientLocationType> by lazy {
            val map = HashMap<String, WebClientLocationType>()
            for (next in WebClientLocationType.values()) {
                map[next.value] = next
            }

            map
        }
    }

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
}
