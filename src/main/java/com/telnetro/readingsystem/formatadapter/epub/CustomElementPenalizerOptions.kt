/*
 * Converts penalizer options between Jackson trees and JSON output. parse reads three named arrays
 * of rule objects from an ObjectNode and hands each element to CustomElementPenalizerRule.parse.
 * serialize writes the same three arrays back through a JsonGenerator and leaves each element's
 * fields to CustomElementPenalizerRule.serialize. Both directions use the fixed order
 * fragmentation, orphans, widows. A missing key on input becomes an empty list, so the output
 * always carries all three arrays.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomElementPenalizerOptions(
    val fragmentation: List<CustomElementPenalizerRule> = emptyList(),
    val orphans: List<CustomElementPenalizerRule> = emptyList(),
    val widows: List<CustomElementPenalizerRule> = emptyList()
) {
    /**
     * Writes only field names and values, so the caller must already have opened the enclosing
     * JSON object and must close it afterwards. An empty list still produces an empty array, for
     * example "widows": [].
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fragmentation")
        generator.writeStartArray()
        // The lambda parameter shadows the list and is a single rule. Each rule writes just its
        // own fields, so the braces around it are opened and closed here.
        fragmentation.forEach { fragmentation ->
            generator.writeStartObject()
            fragmentation.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
        generator.writeFieldName("orphans")
        generator.writeStartArray()
        orphans.forEach { orphans ->
            generator.writeStartObject()
            orphans.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
        generator.writeFieldName("widows")
        generator.writeStartArray()
        widows.forEach { widows ->
            generator.writeStartObject()
            widows.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomElementPenalizerOptions {
            // An absent key yields an empty list. Any array element that is not an object throws
            // IOException and ends the whole parse, so one bad rule rejects the options.
            val fragmentation = node.get("fragmentation")?.let { fragmentation ->
                fragmentation.fold(mutableListOf<CustomElementPenalizerRule>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomElementPenalizerRule.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $it")
                }
            } ?: emptyList()

            val orphans = node.get("orphans")?.let { orphans ->
                orphans.fold(mutableListOf<CustomElementPenalizerRule>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomElementPenalizerRule.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $it")
                }
            } ?: emptyList()

            val widows = node.get("widows")?.let { widows ->
                widows.fold(mutableListOf<CustomElementPenalizerRule>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomElementPenalizerRule.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $it")
                }
            } ?: emptyList()

            return CustomElementPenalizerOptions(
                fragmentation = fragmentation,
                orphans = orphans,
                widows = widows
            )
        }
    }
}
