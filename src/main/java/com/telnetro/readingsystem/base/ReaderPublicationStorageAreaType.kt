/*
 * Names the local and session web storage areas on the bridge. serialize writes the entry's
 * string, and parse returns the entry with the same string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Web storage area of a publication. Travels over the native bridge as its string value.
 */
public enum class ReaderPublicationStorageAreaType(@JvmField public val a: String) {
    LOCAL_STORAGE("LOCAL_STORAGE"),
    SESSION_STORAGE("SESSION_STORAGE"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * Lookup scans the entries in declaration order and compares exactly. An unknown value
         * raises IOException quoting the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderPublicationStorageAreaType =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderPublicationStorageAreaType: '${node}'")
    }
}
