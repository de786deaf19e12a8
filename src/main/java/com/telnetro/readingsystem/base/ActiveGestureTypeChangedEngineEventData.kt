/*
 * Converts an engine event about a change of active gesture type to and from Jackson JSON.
 * serialize writes the parent's fields and then both gesture fields. parse rebuilds the object
 * from an ObjectNode: objectType is optional and defaults, while type and both gesture keys are
 * required. Writing null gestures as explicit JSON nulls is what lets parse read serialize's
 * output back, since parse rejects absent keys but accepts null values.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to the active-gesture event kind; both gesture types may be null.
 */
public class ActiveGestureTypeChangedEngineEventData(objectType: EngineEventDataObjectType = EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT, type: EngineEventDataType, public val newGestureType: ReaderViewGestureType?, public val oldGestureType: ReaderViewGestureType?): ReaderViewEngineEventData(objectType = objectType, type = type) {

    override fun serialize(generator: JsonGenerator) {
        // The base fields come first, and the gesture fields follow in the same object.
        super.serialize(generator)

        val newGestureTypeValue = this.newGestureType
        if (newGestureTypeValue != null) {
            generator.writeFieldName("newGestureType")
            newGestureTypeValue.serialize(generator)
        } else {
            // The field is written even when null, because parse treats an absent key as an error.
            generator.writeNullField("newGestureType")
        }
        val oldGestureTypeValue = this.oldGestureType
        if (oldGestureTypeValue != null) {
            generator.writeFieldName("oldGestureType")
            oldGestureTypeValue.serialize(generator)
        } else {
            generator.writeNullField("oldGestureType")
        }
    }

    public companion object {

        public fun parse(node: ObjectNode): ActiveGestureTypeChangedEngineEventData {
            val objectTypeNode = node["objectType"]
            // A missing objectType falls back to the same default the constructor uses.
            val objectType = if (objectTypeNode == null) EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT else EngineEventDataObjectType.parse(objectTypeNode)
            val typeNode = node["type"]
            if (typeNode == null) throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeNode)
            val newGestureTypeNode = node["newGestureType"]
            if (newGestureTypeNode == null) throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'newGestureType'")
            // An absent key throws, while an explicit JSON null gives a null gesture type.
            val newGestureType = if (newGestureTypeNode.isNull) null else ReaderViewGestureType.parse(newGestureTypeNode)

            val oldGestureTypeNode = node["oldGestureType"]
            if (oldGestureTypeNode == null) throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'oldGestureType'")
            // Same rule as newGestureType: the key must be present, but its value may be null.
            val oldGestureType = if (oldGestureTypeNode.isNull) null else ReaderViewGestureType.parse(oldGestureTypeNode)
            return ActiveGestureTypeChangedEngineEventData(objectType = objectType, type = type, newGestureType = newGestureType, oldGestureType = oldGestureType)
        }

    }

}
