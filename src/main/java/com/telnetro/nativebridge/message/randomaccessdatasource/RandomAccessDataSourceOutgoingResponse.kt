/*
 * Holds the data source's answer to a Fetch request as a single string field. serialize writes it
 * after the base type and parse reads it back under the same name.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Answers of a data source of the app to the engine.
 * serialize writes fields only, after the base's "type".
 */
sealed class RandomAccessDataSourceOutgoingResponse(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Fetch(val data: String) :
        RandomAccessDataSourceOutgoingResponse("IRandomAccessDataSourceFetchResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("data")
            generator.writeString(data)
        }

        companion object {
            /**
             * asText turns a numeric node into its decimal text, so "data":12 parses as the string
             * "12" instead of failing.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Fetch(
                node.required("data", "Fetch").asText(),
            )
        }
    }
}
