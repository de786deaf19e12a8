package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How reflowable EPUB content is laid out. Carries no settings of its own, so the engine applies its defaults.
 */
class EpubReflowOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is EpubReflowOptions

    override fun hashCode(): Int = EpubReflowOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReflowOptions = EpubReflowOptions()
    }
}
