/*
 * Holds the options for zooming the reader view onto a rectangle and converts them to and from
 * JSON fields. serialize writes all three fields every time and nests animationOptions as an
 * object through its field-only serializer. parse fills any gaps from the constructor defaults.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How the reader view zooms to a rectangle: padding around it, the largest scale, and the animation.
 */
data class TransformRectZoomOptions(
    val paddingPx: Double = 0.0,
    val maxScale: Double? = null,
    val animationOptions: TransformAnimationOptions = TransformAnimationOptions(),
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("paddingPx")
        generator.writeNumber(paddingPx)
        generator.writeFieldName("maxScale")
        // An unset maxScale is written as an explicit JSON null rather than left out.
        if (maxScale == null) generator.writeNull() else {
            generator.writeNumber(maxScale)
        }
        generator.writeFieldName("animationOptions")
        generator.writeStartObject()
        animationOptions.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * A missing paddingPx becomes 0.0 and a missing animationOptions becomes the default
         * options. A missing or null maxScale gives null. An animationOptions value that is not an
         * object throws IOException.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TransformRectZoomOptions = TransformRectZoomOptions(
            paddingPx = node.get("paddingPx")?.let { it.asDouble() } ?: 0.0,
            maxScale = node.get("maxScale")?.takeUnless { it.isNull }?.let { it.asDouble() },
            animationOptions = node.get("animationOptions")?.let { TransformAnimationOptions.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")) } ?: TransformAnimationOptions(),
        )
    }
}
