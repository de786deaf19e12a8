package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How the EPUB content is split into content blocks. Carries no settings of its own, so the engine applies its defaults.
 */
class EpubContentBlockOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is EpubContentBlockOptions

    override fun hashCode(): Int = EpubContentBlockOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubContentBlockOptions = EpubContentBlockOptions()
    }
}
