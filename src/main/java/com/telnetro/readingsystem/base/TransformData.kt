package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A zoom transform of the reader view content: its scale and its translation in CSS pixels.
 */
data class TransformData(
    val scale: Double,
    val translateX: Double,
    val translateY: Double,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("scale")
        generator.writeNumber(scale)
        generator.writeFieldName("translateX")
        generator.writeNumber(translateX)
        generator.writeFieldName("translateY")
        generator.writeNumber(translateY)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TransformData = TransformData(
            scale = node.get("scale")?.let { it.asDouble() } ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'scale'"),
            translateX = node.get("translateX")?.let { it.asDouble() } ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'translateX'"),
            translateY = node.get("translateY")?.let { it.asDouble() } ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'translateY'"),
        )
    }
}
