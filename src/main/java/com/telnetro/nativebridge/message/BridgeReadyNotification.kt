/*
 * Represents the message tagged "IChannelReadyNotification". It has no fields of its own, so parse
 * ignores the node and serialize writes only the inherited type field.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class BridgeReadyNotification : NativeBridgeMessage("IChannelReadyNotification") {
    companion object {
        fun parse(node: ObjectNode): BridgeReadyNotification {

            return BridgeReadyNotification()
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
