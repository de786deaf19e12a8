/*
 * Maps each navigation action to and from its string on the native bridge. serialize writes the
 * entry's string, and parse returns the entry whose string equals the node's text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Navigation a reader view performs. Travels over the native bridge as its string value.
 */
public enum class NavigationAction(@JvmField public val a: String) {
    NEXT("NEXT"),
    PREVIOUS("PREVIOUS"),
    GOTO("GOTO"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Parsing compares exactly and is case-sensitive, so text that matches no entry raises
         * IOException quoting the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): NavigationAction =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for NavigationAction: '${node}'")
    }
}
