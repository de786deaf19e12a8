/*
 * Lists the console log levels with their lowercase wire strings and converts them to and from
 * JSON text. parse matches the exact string through a lazily built map. "warn" gives WARN, but
 * "WARN" or "Warn" has no entry and raises IOException naming the node.
 */
package com.telnetro.nativebridge.message.console

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ConsoleNotificationLogType(val value: String) {
    DEBUG("debug"),
    ERROR("error"),
    INFO("info"),
    LOG("log"),
    ONERROR("onerror"),
    WARN("warn");

    companion object {
        fun parse(node: JsonNode): ConsoleNotificationLogType {
            val value = ConsoleNotificationLogType.valueMapper[node.asText()]
            if (value == null) {
                throw IOException("JsonParser: Unexpected enum value for ConsoleNotificationLogType: '$node'")
            } else {
                return value
            }
        }

        private val valueMapper: Map<String, ConsoleNotificationLogType> by lazy {
            val map = HashMap<String, ConsoleNotificationLogType>()
            for (next in ConsoleNotificationLogType.values()) {
                map[next.value] = next
            }

            map
        }
    }

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
}
