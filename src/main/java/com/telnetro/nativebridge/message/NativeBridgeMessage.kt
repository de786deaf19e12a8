/*
 * Base for the bridge messages. It holds the type tag that names each message kind and reads that
 * tag from the object's "type" key.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class NativeBridgeMessage(val type: String) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeBridgeMessage {
            @Suppress("NAME_SHADOWING") val type = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeMessage: 'type'")

            return NativeBridgeMessage(type.asText())
        }
    }

    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        generator.writeString(type)
    }
}
