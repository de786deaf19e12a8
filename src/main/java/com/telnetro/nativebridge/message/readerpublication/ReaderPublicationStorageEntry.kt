package com.telnetro.nativebridge.message.readerpublication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * One item of a publication web storage area: its key and its string value.
 */
data class ReaderPublicationStorageEntry(
    val key: String,
    val value: String,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("key")
        generator.writeString(key)
        generator.writeFieldName("value")
        generator.writeString(value)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationStorageEntry = ReaderPublicationStorageEntry(
            key = node.get("key")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationStorageEntry: 'key'"),
            value = node.get("value")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationStorageEntry: 'value'"),
        )
    }
}
