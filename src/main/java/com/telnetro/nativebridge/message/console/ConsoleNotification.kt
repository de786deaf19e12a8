/*
 * Represents a console log entry sent over the native bridge under the message type
 * "IConsoleNotification". serialize adds logType and message after the base fields, then stack and
 * url only when they are non-null, so absent values are left out rather than written as null.
 * parse follows the same layout: logType and message are required and raise IOException when
 * missing, while stack and url default to null.
 */
package com.telnetro.nativebridge.message.console

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class ConsoleNotification(
    val logType: ConsoleNotificationLogType,
    val message: String,
    val stack: String? = null,
    val url: String? = null,
) : NativeBridgeMessage(
    type = "IConsoleNotification"
) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("logType")
        this.logType.serialize(generator)
        generator.writeFieldName("message")
        generator.writeString(this.message)
        if (this.stack != null) {
            generator.writeFieldName("stack")
            generator.writeString(this.stack)
        }
        if (this.url != null) {
            generator.writeFieldName("url")
            generator.writeString(this.url)
        }
    }

    companion object {
        fun parse(node: ObjectNode): ConsoleNotification {
            val logType: ConsoleNotificationLogType
            val nodeTmpLogType = node.get("logType")
            if (nodeTmpLogType == null) {
                throw IOException("JsonParser: Property missing when parsing ConsoleNotification: 'logType'")
            } else {
                // An unknown log type string also fails here, through
                // ConsoleNotificationLogType.parse.
                logType = ConsoleNotificationLogType.parse(nodeTmpLogType)
            }

            val message: String
            val nodeTmpMessage = node.get("message")
            if (nodeTmpMessage == null) {
                throw IOException("JsonParser: Property missing when parsing ConsoleNotification: 'message'")
            } else {
                // asText returns the node's text form, so a numeric message such as 5 becomes "5"
                // rather than an error.
                message = nodeTmpMessage.asText()
            }

            val stack: String?
            val nodeTmpStack = node.get("stack")
            // Only an absent key counts as missing. An explicit JSON null comes back from get as a
            // NullNode, whose asText is the string "null".
            if (nodeTmpStack == null) {
                stack = null
            } else {
                stack = nodeTmpStack.asText()
            }

            val url: String?
            val nodeTmpUrl = node.get("url")
            if (nodeTmpUrl == null) {
                url = null
            } else {
                url = nodeTmpUrl.asText()
            }

            return ConsoleNotification(
                logType = logType,
                message = message,
                stack = stack,
                url = url
            )
        }
    }
}
