package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How a scroll renderer scrolls on goTo. Travels over the native bridge as its string value.
 */
public enum class ScrollRendererGotoScrollBehavior(@JvmField public val a: String) {
    SCROLL_IF_OUTSIDE_VISIBLE_RANGE("SCROLL_IF_OUTSIDE_VISIBLE_RANGE"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ScrollRendererGotoScrollBehavior =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ScrollRendererGotoScrollBehavior: '${node}'")
    }
}
