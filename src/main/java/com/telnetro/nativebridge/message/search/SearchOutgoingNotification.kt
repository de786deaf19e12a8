/*
 * Models the notifications the app sends to the engine's search as one sealed hierarchy. Each
 * subclass calls the base serialize first and then appends its Int ids, plus the query text for
 * CreateTextQuery. Each companion parse reads the same field names back. Ids recur across messages
 * as plain Int fields: queryId in four of them, agentId in three and iteratorId in two.
 */
package com.telnetro.nativebridge.message.search

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Notifications the app sends to the search of the engine.
 * serialize writes fields only, after the base's "type".
 */
sealed class SearchOutgoingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Only forwards to the base, so each subclass's super call puts the base fields ahead of its
     * own.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * CreateAgent and DestroyAgent share one shape and differ only in type name, so a message is
     * told apart by that name, not by its fields.
     */
    class CreateAgent(val agentId: Int) :
        SearchOutgoingNotification("ISearchCreateAgentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = CreateAgent(
                node.required("agentId", "CreateAgent").asInt(),
            )
        }
    }

    /**
     * Mirror of CreateAgent under its own type name.
     */
    class DestroyAgent(val agentId: Int) :
        SearchOutgoingNotification("ISearchDestroyAgentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = DestroyAgent(
                node.required("agentId", "DestroyAgent").asInt(),
            )
        }
    }

    /**
     * text is written and read as a plain string; an empty text yields "text": "" and is not
     * rejected here.
     */
    class CreateTextQuery(val queryId: Int, val text: String) :
        SearchOutgoingNotification("ISearchCreateTextQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
            generator.writeFieldName("text")
            generator.writeString(text)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = CreateTextQuery(
                node.required("queryId", "CreateTextQuery").asInt(),
                node.required("text", "CreateTextQuery").asText(),
            )
        }
    }

    /**
     * Carries only queryId. It shares the shape of DestroyIterator, but under a different field
     * name.
     */
    class DestroyQuery(val queryId: Int) :
        SearchOutgoingNotification("ISearchDestroyQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = DestroyQuery(
                node.required("queryId", "DestroyQuery").asInt(),
            )
        }
    }

    /**
     * queryId and iteratorId are both Int, and parse passes them positionally. ExecuteQuery(2, 9)
     * writes "queryId": 2 then "iteratorId": 9, and a reordered constructor would swap them
     * silently.
     */
    class ExecuteQuery(val queryId: Int, val iteratorId: Int) :
        SearchOutgoingNotification("ISearchExecuteQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
            generator.writeFieldName("iteratorId")
            generator.writeNumber(iteratorId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = ExecuteQuery(
                node.required("queryId", "ExecuteQuery").asInt(),
                node.required("iteratorId", "ExecuteQuery").asInt(),
            )
        }
    }

    /**
     * Output is the base fields plus iteratorId alone.
     */
    class DestroyIterator(val iteratorId: Int) :
        SearchOutgoingNotification("ISearchDestroyIteratorNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("iteratorId")
            generator.writeNumber(iteratorId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = DestroyIterator(
                node.required("iteratorId", "DestroyIterator").asInt(),
            )
        }
    }

    /**
     * Writes agentId before queryId. As in ExecuteQuery, both are Int and parse is positional, so
     * the constructor order must stay as it is.
     */
    class AgentSetQuery(val agentId: Int, val queryId: Int) :
        SearchOutgoingNotification("ISearchAgentSetQueryNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(agentId)
            generator.writeFieldName("queryId")
            generator.writeNumber(queryId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = AgentSetQuery(
                node.required("agentId", "AgentSetQuery").asInt(),
                node.required("queryId", "AgentSetQuery").asInt(),
            )
        }
    }
}
