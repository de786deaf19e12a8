/*
 * Carries an error reported across the bridge: a required error type and message, plus an optional
 * namespace and stack. parse reads these from a JSON object. serialize writes them after the
 * inherited type field, into an object the caller has already opened.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NativeBridgeErrorResponse(val errorType: String, val message: String, val namespace: String? = null, val stack: String? = null) : NativeBridgeMessage("INativeBridgeErrorResponse") {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeBridgeErrorResponse {
            // A missing errorType or message stops the parse with IOException. A value that is
            // present but not text is still accepted through asText.
            @Suppress("NAME_SHADOWING") val errorType = node.get("errorType") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'errorType'")
            @Suppress("NAME_SHADOWING") val message = node.get("message") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'message'")
            val namespace = node.get("namespace")
            val stack = node.get("stack")

            // Optional keys that are absent stay null rather than becoming empty strings.
            return NativeBridgeErrorResponse(errorType.asText(), message.asText(), if (namespace == null) null else namespace.asText(), if (stack == null) null else stack.asText())
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("errorType")
        generator.writeString(errorType)
        generator.writeFieldName("message")
        generator.writeString(message)
        // A null optional field is left out instead of being written as JSON null. This matches
        // parse, which turns an absent key back into null.
        if (namespace != null) {
            generator.writeFieldName("namespace")
            generator.writeString(namespace)
        }
        if (stack != null) {
            generator.writeFieldName("stack")
            generator.writeString(stack)
        }
    }
}
