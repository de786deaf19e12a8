package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Framework component an event target belongs to. Travels over the native bridge as its string value.
 */
public enum class EngineEventTargetFrameworkComponent(@JvmField public val a: String) {
    READER_VIEW("READER_VIEW"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EngineEventTargetFrameworkComponent =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetFrameworkComponent: '${node}'")
    }
}
