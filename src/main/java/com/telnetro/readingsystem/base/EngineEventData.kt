/*
 * Carries an engine event's objectType and type, written to and read from JSON with Jackson; the
 * class and serialize are open for subclasses.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public open class EngineEventData(
    public val objectType: EngineEventDataObjectType = EngineEventDataObjectType.ENGINE_EVENT,
    public val type: EngineEventDataType
) {
    /**
     * Writes only the two fields, into an object the caller has opened.
     */
    public open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("objectType")
        objectType.serialize(generator)
        generator.writeFieldName("type")
        type.serialize(generator)
    }

    public companion object {
        /**
         * A missing objectType defaults to ENGINE_EVENT, while a missing type throws an
         * IOException. The result is always the base class, whatever objectType says.
         */
        public fun parse(node: ObjectNode): EngineEventData {
            val objectType = node.get("objectType")?.let {
                EngineEventDataObjectType.parse(it)
            } ?: EngineEventDataObjectType.ENGINE_EVENT
            val type = node.get("type")?.let { EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing EngineEventData: 'type'")
            return EngineEventData(objectType, type)
        }
    }
}
