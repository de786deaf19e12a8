package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Scroll state of a scrolling renderer: the current offset and the total scroll height.
 */
data class ReaderViewScrollStateData(
    val scrollTop: Double,
    val scrollHeight: Double,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)
        generator.writeFieldName("scrollHeight")
        generator.writeNumber(scrollHeight)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewScrollStateData = ReaderViewScrollStateData(
            scrollTop = node.get("scrollTop")?.let { it.asDouble() } ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrollTop'"),
            scrollHeight = node.get("scrollHeight")?.let { it.asDouble() } ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrollHeight'"),
        )
    }
}
