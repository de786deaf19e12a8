/*
 * Wraps the resource metadata of a media object and moves it to and from JSON as a nested object
 * under resourceMetadata.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import resource.ResourceMetadata
import java.io.IOException

/**
 * A media object, such as an audio file, that the segments of a sync media timeline refer to.
 */
data class SyncMediaObjectData(
    val resourceMetadata: ResourceMetadata,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("resourceMetadata")
        // The metadata gets its own object here, while the enclosing object is left to the caller.
        generator.writeStartObject()
        resourceMetadata.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaObjectData {
            // The safe cast turns a missing key and a non-object value alike into null, so both
            // end in this IOException.
            val metadata = node["resourceMetadata"] as? ObjectNode
                ?: throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: ${node["resourceMetadata"]}")
            return SyncMediaObjectData(ResourceMetadata.parse(metadata))
        }
    }
}
