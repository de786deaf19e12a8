package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How words are counted on an EPUB content position timeline. Carries no settings of its own, so the engine applies its defaults.
 */
class EpubWordsContentPositionTimelineMappingOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is EpubWordsContentPositionTimelineMappingOptions

    override fun hashCode(): Int = EpubWordsContentPositionTimelineMappingOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubWordsContentPositionTimelineMappingOptions = EpubWordsContentPositionTimelineMappingOptions()
    }
}
