package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Anchor point of a content block target. Travels over the native bridge as its string value.
 */
public enum class ContentBlockTargetAnchorPoint(@JvmField public val a: String) {
    START("START"),
    END("END"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentBlockTargetAnchorPoint =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockTargetAnchorPoint: '${node}'")
    }
}
