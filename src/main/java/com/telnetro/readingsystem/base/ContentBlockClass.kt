/*
 * Converts the kind of a content block to and from JSON: serialize writes the constant's string
 * field, and parse returns the first constant whose string equals the node's text exactly, case
 * included.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Kind of content a content block holds. Travels over the native bridge as its string value.
 */
public enum class ContentBlockClass(@JvmField public val a: String) {
    /**
     * Each string equals its constant's name, so a value written by serialize parses back to the
     * same constant.
     */
    TEXT("TEXT"),
    HEADING("HEADING"),
    IMAGE("IMAGE"),
    MEDIA("MEDIA"),
    TABLE("TABLE"),
    LIST_ITEM("LIST_ITEM"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Text such as "Text" or a number node such as 2 matches no entry and throws an
         * IOException naming the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ContentBlockClass =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockClass: '${node}'")
    }
}
