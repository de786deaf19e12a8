/*
 * Models the requests the app sends to the engine's search. Each subclass calls the base serialize
 * first and appends Int fields, and each companion parse reads them back by name.
 */
package com.telnetro.nativebridge.message.search

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Requests the app sends to the search of the engine.
 * serialize writes fields only, after the base's "type".
 */
sealed class SearchOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * skip and take are both Int and passed positionally, so IteratorTake(20, 10) writes "skip":
     * 20 then "take": 10. Values are written and read as given, with no range check.
     */
    class IteratorTake(val skip: Int, val take: Int) :
        SearchOutgoingRequest("ISearchIteratorTakeRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("skip")
            generator.writeNumber(skip)
            generator.writeFieldName("take")
            generator.writeNumber(take)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = IteratorTake(
                node.required("skip", "IteratorTake").asInt(),
                node.required("take", "IteratorTake").asInt(),
            )
        }
    }

    /**
     * Carries only iteratorId; the output is the base fields plus that one number.
     */
    class IteratorNext(val iteratorId: Int) :
        SearchOutgoingRequest("ISearchIteratorNextRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("iteratorId")
            generator.writeNumber(iteratorId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = IteratorNext(
                node.required("iteratorId", "IteratorNext").asInt(),
            )
        }
    }
}
