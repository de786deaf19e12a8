package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Whether a transform change is animated, and for how long; null keeps the engine default duration.
 */
data class TransformAnimationOptions(
    val animate: Boolean = true,
    val durationMs: Int? = null,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("animate")
        generator.writeBoolean(animate)
        generator.writeFieldName("durationMs")
        if (durationMs == null) generator.writeNull() else {
            generator.writeNumber(durationMs)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TransformAnimationOptions = TransformAnimationOptions(
            animate = node.get("animate")?.let { it.asBoolean() } ?: true,
            durationMs = node.get("durationMs")?.takeUnless { it.isNull }?.let { it.asInt() },
        )
    }
}
