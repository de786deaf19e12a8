package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * What a reader publication lets the user copy. Carries no settings of its own, so the engine applies its defaults.
 */
class ReaderPublicationClipboardOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is ReaderPublicationClipboardOptions

    override fun hashCode(): Int = ReaderPublicationClipboardOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions()
    }
}
