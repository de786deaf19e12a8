package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How a text search query matches the content. Carries no settings of its own, so the engine applies its defaults.
 */
class TextSearchQueryOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is TextSearchQueryOptions

    override fun hashCode(): Int = TextSearchQueryOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TextSearchQueryOptions = TextSearchQueryOptions()
    }
}
