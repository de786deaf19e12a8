/*
 * Models the search responses the engine sends back to the app. IteratorTake carries a list of
 * TextMatch values, and IteratorNext carries at most one. Each serialize appends its payload after
 * the base fields, and each companion parse rebuilds the matches through TextMatch.parse.
 */
package com.telnetro.nativebridge.message.search

import app.bridge2.TextMatch
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.asObjectOf
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.writeNested
import java.io.IOException

/**
 * Answers of the search of the engine to the app's requests.
 * serialize writes fields only, after the base's "type".
 */
sealed class SearchIncomingResponse(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class IteratorTake(val items: List<TextMatch>) :
        SearchIncomingResponse("ISearchIteratorTakeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            // Every match is wrapped in its own object, so TextMatch.serialize writes inside an
            // open object; an empty list writes "items": [].
            generator.writeStartArray()
            items.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            /**
             * Elements keep the array's order, and each passes through asObjectOf before
             * TextMatch.parse reads it.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = IteratorTake(
                node.required("items", "IteratorTake").map { TextMatch.parse(it.asObjectOf("TextMatch")) },
            )
        }
    }

    class IteratorNext(val item: TextMatch?) :
        SearchIncomingResponse("ISearchIteratorNextResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A null item writes no field. parse maps both a missing item and {"item": null} back
            // to null, so the two shapes give the same result.
            item?.let { value -> generator.writeNested("item") { value.serialize(generator) } }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = IteratorNext(
                node.get("item")?.takeUnless { it.isNull }?.let { TextMatch.parse(it.asObjectOf("TextMatch")) },
            )
        }
    }
}
