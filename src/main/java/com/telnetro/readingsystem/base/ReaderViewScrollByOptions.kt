package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of a relative scroll of the reader view.
 */
data class ReaderViewScrollByOptions(
    val smooth: Boolean = false,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("smooth")
        generator.writeBoolean(smooth)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewScrollByOptions = ReaderViewScrollByOptions(
            smooth = node.get("smooth")?.let { it.asBoolean() } ?: false,
        )
    }
}
