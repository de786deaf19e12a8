/*
 * Models the search notifications the engine sends to the app. The sealed base owns agentId and
 * writes it after the base fields, so the two subclasses differ only in their type name. Each
 * companion parse reads agentId and passes it up.
 */
package com.telnetro.nativebridge.message.search

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Notifications the search of the engine sends to the app; every one names its agent.
 * serialize writes fields only, after the base's "type".
 */
sealed class SearchIncomingNotification(type: String, val agentId: Int) : NativeBridgeMessage(type) {
    /**
     * Subclasses have no serialize of their own, so this is their whole payload: for agent 4, the
     * only field after the base's is "agentId": 4.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("agentId")
        generator.writeNumber(agentId)
    }

    class AgentRemoveAnnotations(agentId: Int) :
        SearchIncomingNotification("ISearchAgentRemoveAnnotationsNotification", agentId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = AgentRemoveAnnotations(
                node.required("agentId", "AgentRemoveAnnotations").asInt(),
            )
        }
    }

    class AgentReplaceAnnotations(agentId: Int) :
        SearchIncomingNotification("ISearchAgentReplaceAnnotationsNotification", agentId) {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = AgentReplaceAnnotations(
                node.required("agentId", "AgentReplaceAnnotations").asInt(),
            )
        }
    }
}
