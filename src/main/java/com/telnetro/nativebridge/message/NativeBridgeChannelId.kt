/*
 * Converts channel names between JSON strings and enum constants. parse looks up a node's text in
 * a table built from each constant's value, and serialize writes that value back as a bare JSON
 * string.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeBridgeChannelId(val value: String) {
    ANNOTATION_LAYER("ANNOTATION_LAYER"),
    CONSOLE("CONSOLE"),
    CONTENT_POSITION_TIMELINE("CONTENT_POSITION_TIMELINE"),
    NATIVE_AUDIO_PLAYER("NATIVE_AUDIO_PLAYER"),
    RANDOM_ACCESS_DATA_SOURCE("RANDOM_ACCESS_DATA_SOURCE"),
    READER_DOCUMENT_SEARCH("READER_DOCUMENT_SEARCH"),
    READER_PUBLICATION("READER_PUBLICATION"),
    READING_SYSTEM_ENGINE("READING_SYSTEM_ENGINE"),
    RESOURCE_PROVIDER("RESOURCE_PROVIDER"),
    SYNC_MEDIA_TIMELINE("SYNC_MEDIA_TIMELINE"),
    TTS("TTS"),
    VIEW("VIEW");

    companion object {
        /**
         * The table is built once, on first access, and is keyed by the exact value strings, so
         * "TTS" finds TTS but "tts" finds nothing.
         */
        private val valueMapper: Map<String, NativeBridgeChannelId> by lazy { HashMap<String, NativeBridgeChannelId>().also { for (value in values()) { it[value.value] = value } } }

        @Throws(IOException::class)
        fun parse(node: JsonNode): NativeBridgeChannelId {
            // Non-text nodes go through asText, so a number node 5 becomes "5", fails the lookup
            // and throws; the message shows the node's JSON form.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for NativeBridgeChannelId: '${node}'")
        }

    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
