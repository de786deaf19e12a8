package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * How a reader view builds its page progression timeline. Carries no settings of its own, so the engine applies its defaults.
 */
class PageProgressionTimelineOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is PageProgressionTimelineOptions

    override fun hashCode(): Int = PageProgressionTimelineOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PageProgressionTimelineOptions = PageProgressionTimelineOptions()
    }
}
