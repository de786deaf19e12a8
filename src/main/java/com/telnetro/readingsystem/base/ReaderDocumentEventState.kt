package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * State of a document event after the publication content handled it. Travels over the native bridge as its string value.
 */
public enum class ReaderDocumentEventState(@JvmField public val a: String) {
    DEFAULT_PREVENTED("DEFAULT_PREVENTED"),
    // An event whose default the content left alone (MouseClickHandler's plain click); the first commit doesn't name
    // its value on the bridge.
    NOT_PREVENTED("NOT_PREVENTED"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderDocumentEventState =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderDocumentEventState: '${node}'")
    }
}
