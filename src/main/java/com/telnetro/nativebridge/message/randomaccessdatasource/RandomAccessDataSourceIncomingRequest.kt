/*
 * Defines the one request shown, Fetch, which asks the app's data source sourceId for the range
 * from start to end. serialize appends those three fields after the base type, and parse reads
 * them back under the same names.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import java.io.IOException

/**
 * Requests the engine makes of a data source of the app.
 * serialize writes fields only, after the base's "type".
 */
sealed class RandomAccessDataSourceIncomingRequest(type: String) : NativeBridgeMessage(type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Only delegates, so the super.serialize call in Fetch reaches the base writer for type.
        super.serialize(generator)
    }

    class Fetch(val sourceId: Int, val start: Long, val end: Long) :
        RandomAccessDataSourceIncomingRequest("IRandomAccessDataSourceFetchRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("sourceId")
            generator.writeNumber(sourceId)
            generator.writeFieldName("start")
            generator.writeNumber(start)
            generator.writeFieldName("end")
            generator.writeNumber(end)
        }

        companion object {
            /**
             * start and end are read with asLong, so offsets past Int range, such as 3000000000,
             * survive, while sourceId stays an Int.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Fetch(
                node.required("sourceId", "Fetch").asInt(),
                node.required("start", "Fetch").asLong(),
                node.required("end", "Fetch").asLong(),
            )
        }
    }
}
