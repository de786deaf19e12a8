package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How characters are counted on an EPUB content position timeline. Carries no settings of its own, so the engine applies its defaults.
 */
class EpubCharactersContentPositionTimelineMappingOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is EpubCharactersContentPositionTimelineMappingOptions

    override fun hashCode(): Int = EpubCharactersContentPositionTimelineMappingOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubCharactersContentPositionTimelineMappingOptions = EpubCharactersContentPositionTimelineMappingOptions()
    }
}
