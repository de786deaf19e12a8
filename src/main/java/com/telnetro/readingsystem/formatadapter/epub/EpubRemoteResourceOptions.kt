package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Which remote resources EPUB documents may load. Carries no settings of its own, so the engine applies its defaults.
 */
class EpubRemoteResourceOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is EpubRemoteResourceOptions

    override fun hashCode(): Int = EpubRemoteResourceOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubRemoteResourceOptions = EpubRemoteResourceOptions()
    }
}
