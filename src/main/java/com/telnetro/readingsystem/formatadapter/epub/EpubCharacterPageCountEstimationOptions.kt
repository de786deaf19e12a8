package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How the character-count page estimation counts pages. Carries no settings of its own, so the engine applies its defaults.
 */
class EpubCharacterPageCountEstimationOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is EpubCharacterPageCountEstimationOptions

    override fun hashCode(): Int = EpubCharacterPageCountEstimationOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubCharacterPageCountEstimationOptions = EpubCharacterPageCountEstimationOptions()
    }
}
