package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Which gestures a reader view handles. Carries no settings of its own, so the engine applies its defaults.
 */
class ReaderViewGestureOptions {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    }

    override fun equals(other: Any?): Boolean = other is ReaderViewGestureOptions

    override fun hashCode(): Int = ReaderViewGestureOptions::class.hashCode()

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewGestureOptions = ReaderViewGestureOptions()
    }
}
