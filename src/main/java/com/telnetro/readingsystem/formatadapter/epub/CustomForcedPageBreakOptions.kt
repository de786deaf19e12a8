/*
 * Carries three named lists of forced page break rule definitions and converts them between
 * Jackson trees and JSON. serialize writes all three arrays in a fixed order and wraps each
 * element in an object whose fields CustomForcedPageBreakOptionsRuleDef.serialize fills. parse
 * reads the same keys, sends each element to CustomForcedPageBreakOptionsRuleDef.parse, and turns
 * a missing key into an empty list.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomForcedPageBreakOptions(
    val breakAfterRules: List<CustomForcedPageBreakOptionsRuleDef> = emptyList(),
    val breakBeforeRules: List<CustomForcedPageBreakOptionsRuleDef> = emptyList(),
    val breakMarkersRules: List<CustomForcedPageBreakOptionsRuleDef> = emptyList()
) {
    /**
     * Emits field names directly, so it must run inside an object the caller has opened. For
     * example, all-empty options write "breakAfterRules": [], "breakBeforeRules": [] and
     * "breakMarkersRules": [] and nothing else.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("breakAfterRules")
        generator.writeStartArray()
        // The lambda parameter shadows the list name and is a single rule definition. Braces are
        // written here because the rule writes only its own fields.
        breakAfterRules.forEach { breakAfterRules ->
            generator.writeStartObject()
            breakAfterRules.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
        generator.writeFieldName("breakBeforeRules")
        generator.writeStartArray()
        breakBeforeRules.forEach { breakBeforeRules ->
            generator.writeStartObject()
            breakBeforeRules.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
        generator.writeFieldName("breakMarkersRules")
        generator.writeStartArray()
        breakMarkersRules.forEach { breakMarkersRules ->
            generator.writeStartObject()
            breakMarkersRules.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomForcedPageBreakOptions {
            // The fold collects rule definitions in input order. A missing key gives an empty
            // list, and the first non-object element throws IOException, so no partial options are
            // returned.
            val breakAfterRules = node.get("breakAfterRules")?.let { breakAfterRules ->
                breakAfterRules.fold(mutableListOf<CustomForcedPageBreakOptionsRuleDef>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomForcedPageBreakOptionsRuleDef.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
                }
            } ?: emptyList()

            val breakBeforeRules = node.get("breakBeforeRules")?.let { breakBeforeRules ->
                breakBeforeRules.fold(mutableListOf<CustomForcedPageBreakOptionsRuleDef>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomForcedPageBreakOptionsRuleDef.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
                }
            } ?: emptyList()

            val breakMarkersRules = node.get("breakMarkersRules")?.let { breakMarkersRules ->
                breakMarkersRules.fold(mutableListOf<CustomForcedPageBreakOptionsRuleDef>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomForcedPageBreakOptionsRuleDef.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
                }
            } ?: emptyList()

            // Every list is non-null here, so a result built from sparse input serializes with all
            // three keys present.
            return CustomForcedPageBreakOptions(
                breakAfterRules = breakAfterRules,
                breakBeforeRules = breakBeforeRules,
                breakMarkersRules = breakMarkersRules
            )
        }
    }
}
