package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Slot of the first page in a spread. Travels over the native bridge as its string value.
 */
public enum class ReaderViewOptionsDefaultStartPageSpreadSlot(@JvmField public val a: String) {
    AUTO("AUTO"),
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewOptionsDefaultStartPageSpreadSlot =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewOptionsDefaultStartPageSpreadSlot: '${node}'")
    }
}
