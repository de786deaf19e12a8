package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Styling of the page containers of a reader view. Carries no settings of its own, so the engine applies its defaults.
 */
class PageContainerOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is PageContainerOptions

    override fun hashCode(): Int = PageContainerOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PageContainerOptions = PageContainerOptions()
    }
}
