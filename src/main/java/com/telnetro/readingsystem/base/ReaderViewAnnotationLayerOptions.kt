package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Look of an annotation layer, CSS properties by name, and whether its annotations receive
 * pointer events.
 */
public data class ReaderViewAnnotationLayerOptions(
    public val styles: Map<String, String> = emptyMap(),
    public val allowPointerEvents: Boolean = false,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        writeStyles(generator, styles)
        generator.writeFieldName("allowPointerEvents")
        generator.writeBoolean(allowPointerEvents)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewAnnotationLayerOptions =
            ReaderViewAnnotationLayerOptions(readStyles(node), node.get("allowPointerEvents")?.asBoolean() ?: false)
    }
}
