/*
 * Lists the five comparisons a numeric CSS value penalizer condition can use. Each entry travels
 * as a string equal to its name: serialize writes it and parse maps it back.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Comparator of a numeric CSS value penalizer condition. Travels over the native bridge as its string value.
 */
public enum class CustomCssValuePenalizerNumericConditionComparator(@JvmField public val a: String) {
    LESS_THAN("LESS_THAN"),
    LESS_THAN_OR_EQUAL("LESS_THAN_OR_EQUAL"),
    EQUAL("EQUAL"),
    GREATER_THAN_OR_EQUAL("GREATER_THAN_OR_EQUAL"),
    GREATER_THAN("GREATER_THAN"),
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        /**
         * parse compares node.asText() exactly with each value, so a lower-case or unknown string
         * throws IOException naming the node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): CustomCssValuePenalizerNumericConditionComparator =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for CustomCssValuePenalizerNumericConditionComparator: '${node}'")
    }
}
