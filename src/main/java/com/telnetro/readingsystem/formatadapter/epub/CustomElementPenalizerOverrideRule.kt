/*
 * Holds one override of a penalty for elements matching a selector and converts it to and from
 * JSON. parse requires penalty and selector, and serialize writes them after a fixed context
 * value.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomElementPenalizerOverrideRule(
    val penalty: Int,
    val selector: String
) {
    /**
     * This is always "descendant" and is not a constructor property. It is written on output,
     * ignored by parse, and left out of equals and copy.
     */
    val context: String
        get() = "descendant"

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("context")
        generator.writeString(context)

        generator.writeFieldName("penalty")
        generator.writeNumber(penalty)

        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomElementPenalizerOverrideRule {
            // asInt gives 0 when the value cannot be read as a number, for example "high"; only a
            // missing key throws.
            val penalty = node.get("penalty")?.let { penalty ->
                penalty.asInt()
            } ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerOverrideRule: 'penalty'")

            val selector = node.get("selector")?.let { selector ->
                selector.asText()
            } ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerOverrideRule: 'selector'")
            return CustomElementPenalizerOverrideRule(
                penalty = penalty,
                selector = selector
            )
        }
    }
}
