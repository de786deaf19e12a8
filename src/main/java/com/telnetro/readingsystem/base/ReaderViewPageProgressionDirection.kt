package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Page progression direction of a reader view. Travels over the native bridge as its string value.
 */
public enum class ReaderViewPageProgressionDirection(@JvmField public val a: String) {
    LTR("LTR"),
    RTL("RTL"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewPageProgressionDirection =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewPageProgressionDirection: '${node}'")
    }
}
