package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of navigation collection of a publication. Travels over the native bridge as its string value.
 */
public enum class NavigationCollectionType(@JvmField public val a: String) {
    TOC("TOC"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): NavigationCollectionType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for NavigationCollectionType: '${node}'")
    }
}
