/*
 * Models one penalizer rule: a selector with a penalty, plus optional overrides and an optional
 * skipIfFragmented flag. It maps the rule to and from JSON. parse requires penalty and selector
 * and turns each overrides element into a CustomElementPenalizerOverrideRule. serialize mirrors
 * this and writes the optional fields only when they are non-null, so a field absent on input
 * stays absent on output.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomElementPenalizerRule(
    val overrides: List<CustomElementPenalizerOverrideRule>? = null,
    val penalty: Int,
    val selector: String,
    val skipIfFragmented: Boolean? = null
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Null overrides omits the key, while an empty list still writes "overrides": [], so the
        // two cases stay distinct after a round trip.
        if (overrides != null) {
            generator.writeFieldName("overrides")
            generator.writeStartArray()
            overrides.forEach { overrides ->
                generator.writeStartObject()
                overrides.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        generator.writeFieldName("penalty")
        generator.writeNumber(penalty)

        generator.writeFieldName("selector")
        generator.writeString(selector)

        if (skipIfFragmented != null) {
            generator.writeFieldName("skipIfFragmented")
            generator.writeBoolean(skipIfFragmented)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomElementPenalizerRule {
            // Unlike the option lists, a missing key stays null here rather than becoming an empty
            // list. A non-object element throws IOException.
            val overrides = node.get("overrides")?.let { overrides ->
                overrides.fold(mutableListOf<CustomElementPenalizerOverrideRule>()) { acc, it ->
                    if (it is ObjectNode) {
                        acc.add(CustomElementPenalizerOverrideRule.parse(it))
                        return@fold acc
                    }
                    throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerOverrideRule. Actual: $it")
                }
            }
            val penalty = node.get("penalty")?.let { penalty ->
                penalty.asInt()
            } ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerRule: 'penalty'")

            val selector = node.get("selector")?.let { selector ->
                selector.asText()
            } ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerRule: 'selector'")

            // asBoolean falls back to false for values it cannot read as a boolean, so only a
            // missing key leaves this null.
            val skipIfFragmented = node.get("skipIfFragmented")?.let { skipIfFragmented ->
                skipIfFragmented.asBoolean()
            }

            return CustomElementPenalizerRule(
                overrides = overrides,
                penalty = penalty,
                selector = selector,
                skipIfFragmented = skipIfFragmented
            )
        }
    }
}
