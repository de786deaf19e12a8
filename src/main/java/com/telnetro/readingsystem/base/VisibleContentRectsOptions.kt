/*
 * Carries the single flag that asks for per-rect node data, read from and written to JSON as one
 * boolean field.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class VisibleContentRectsOptions(
    val includeNodeData: Boolean = false
) {
    public companion object {
        public fun parse(node: ObjectNode): VisibleContentRectsOptions {
            // A missing includeNodeData key falls back to false, matching the constructor default.
            return VisibleContentRectsOptions(
                includeNodeData = (node.get("includeNodeData"))?.asBoolean() ?: false
            )
        }
    }

    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("includeNodeData")
        generator.writeBoolean(this.includeNodeData)
    }
}
