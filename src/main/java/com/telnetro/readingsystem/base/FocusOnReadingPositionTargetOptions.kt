/*
 * Holds the options naming which reading-position target to focus on, read from and written to
 * Jackson JSON trees; a missing "target" key falls back to NONE.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FocusOnReadingPositionTargetOptions(val target: FocusOnReadingPositionTarget = FocusOnReadingPositionTarget.NONE) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FocusOnReadingPositionTargetOptions {
            val __target__ = node["target"]?.let { FocusOnReadingPositionTarget.parse(it) } ?: FocusOnReadingPositionTarget.NONE

            return FocusOnReadingPositionTargetOptions(
                target = __target__,
            )
        }
    }

    /**
     * Writes only the field, not braces, so the caller must already have opened the enclosing JSON
     * object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("target")
        target.serialize(generator)
    }
}
