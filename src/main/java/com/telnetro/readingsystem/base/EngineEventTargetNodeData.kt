/*
 * Represents a node in a chain of parent links and converts it to and from Jackson JSON. serialize
 * writes nodeType and then recurses into the parent inside its own object, so the output nests one
 * level per ancestor. parse walks the same nesting and chooses each parent's class from the text
 * of its nodeType.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Node data describing a xml node.
 * @param parent The parent node of this node object or null if there is no parent.
 */
open class EngineEventTargetNodeData(
        val nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.UNKNOWN,
        val parent: EngineEventTargetNodeData?
) {
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("nodeType")
        this.nodeType.serialize(generator)
        if (this.parent != null) {
            generator.writeFieldName("parent")
            generator.writeStartObject()
            // Virtual dispatch runs the parent's own override, so a subclass parent also writes
            // its extra fields.
            this.parent.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("parent")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetNodeData {
            val _nodeType = node.get("nodeType")
            // A missing nodeType defaults to UNKNOWN here, but a parent without nodeType fails the
            // subtype switch below.
            val nodeType = _nodeType?.let { EngineEventTargetNodeType.parse(it) } ?: EngineEventTargetNodeType.UNKNOWN
            val _parent = node.get("parent") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'parent'")
            val parent = _parent.isNull().takeIf { !it }?.let {
                _parent.let {
                    if (it is ObjectNode) {
                        // Subtype dispatch: "1" parses an EngineEventTargetXmlElementNodeData, "0"
                        // this base class, and "101" a
                        // SyncMediaEngineEventTargetXmlElementNodeData; any other text, or a
                        // missing nodeType, raises IOException.
                        val subType = it.get("nodeType")?.asText()
                        when(subType) {
                            "1" -> {
                                EngineEventTargetXmlElementNodeData.parse(it)
                            }
                            "0" -> {
                                EngineEventTargetNodeData.parse(it)
                            }
                            "101" -> {
                                SyncMediaEngineEventTargetXmlElementNodeData.parse(it)
                            }
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '" + subType + "'")
                        }
                    } else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: " + it)
                }
            }
            return EngineEventTargetNodeData(nodeType, parent)
        }
    }
}
