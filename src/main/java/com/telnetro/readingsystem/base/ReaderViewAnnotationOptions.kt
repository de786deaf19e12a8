/*
 * Moves one annotation's CSS styles over JSON as a "styles" object. The writeStyles and readStyles
 * helpers below are also used by ReaderViewAnnotationLayerOptions.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Look of one annotation: CSS properties, by name, applied to its highlight.
 */
public data class ReaderViewAnnotationOptions(
    public val styles: Map<String, String> = emptyMap(),
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        writeStyles(generator, styles)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewAnnotationOptions = ReaderViewAnnotationOptions(readStyles(node))
    }
}

internal fun writeStyles(generator: JsonGenerator, styles: Map<String, String>) {
    generator.writeFieldName("styles")
    generator.writeStartObject()
    // Each map entry becomes one string field, so {color=red} is written as
    // "styles":{"color":"red"}.
    styles.forEach { (name, value) -> generator.writeStringField(name, value) }
    generator.writeEndObject()
}

internal fun readStyles(node: ObjectNode): Map<String, String> {
    // A node without "styles" gives an empty map. The LinkedHashMap keeps the properties in the
    // order the JSON lists them, and every value is read with asText.
    val styles = node.get("styles") ?: return emptyMap()
    val result = LinkedHashMap<String, String>()
    styles.fields().forEach { (name, value) -> result[name] = value.asText() }
    return result
}
