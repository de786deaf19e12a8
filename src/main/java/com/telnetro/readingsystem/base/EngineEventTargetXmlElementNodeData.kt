/*
 * Extends the node data with an element's attributes, namespace URI, name and prefix, and maps it
 * to and from Jackson JSON. serialize first writes the base fields through super and then appends
 * its own, all inside an object the caller opened. parse reads the same keys. Unlike the base
 * class, it treats the parent as another element of this class without looking at its nodeType.
 * nodeType itself defaults to XML_ELEMENT when absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.document.AttributeData
import java.io.IOException

/**
 * Node data describing a xml element.
 * @param attributes The attributes of the node element.
 */
open class EngineEventTargetXmlElementNodeData(
        nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.XML_ELEMENT,
        parent: EngineEventTargetXmlElementNodeData?,
        val attributes: List<AttributeData>,
        val namespaceURI: String?,
        val nodeName: String,
        val prefix: String?
) : EngineEventTargetNodeData(nodeType, parent) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base fields come first, so nodeType and parent precede attributes in the output.
        super.serialize(generator)
        generator.writeFieldName("attributes")
        generator.writeStartArray()
        // Each attribute is framed here in its own object, with writeTo called between the
        // markers; an empty list writes [].
        run {
            var _i = 0
            while (_i < this.attributes.size) {
                val _iattributes = this.attributes[_i]
                generator.writeStartObject()
                _iattributes.writeTo(generator)
                generator.writeEndObject()
                _i += 1
            }
        }
        generator.writeEndArray()
        if (this.namespaceURI != null) {
            generator.writeFieldName("namespaceURI")
            generator.writeString(this.namespaceURI)
        } else {
            generator.writeNullField("namespaceURI")
        }
        generator.writeFieldName("nodeName")
        generator.writeString(this.nodeName)
        if (this.prefix != null) {
            generator.writeFieldName("prefix")
            generator.writeString(this.prefix)
        } else {
            generator.writeNullField("prefix")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetXmlElementNodeData {
            val _nodeType = node.get("nodeType")
            val nodeType = _nodeType?.let { EngineEventTargetNodeType.parse(it) } ?: EngineEventTargetNodeType.XML_ELEMENT
            val _parent = node.get("parent") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'parent'")
            val parent = _parent.isNull().takeIf { !it }?.let {
                _parent.let {
                    if (it is ObjectNode) {
                        // Recursion follows the parent chain, so every ancestor must carry all the
                        // element keys required below, or IOException is thrown at that level.
                        EngineEventTargetXmlElementNodeData.parse(it)
                    } else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: " + it)
                }
            }
            // attributes must be present; its elements are parsed in order, each must be an
            // object, and an empty array gives an empty list.
            val _attributes = node.get("attributes") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'attributes'")
            val attributes = mutableListOf<AttributeData>()
            for (i in _attributes) {
                attributes.add(i.let {
                    if (it is ObjectNode) {
                        AttributeData.parse(it)
                    } else throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: " + it)
                })
            }
            // namespaceURI and prefix must be present but may be JSON null, which maps to Kotlin
            // null; nodeName is read with asText and has no null case.
            val _namespaceURI = node.get("namespaceURI") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'namespaceURI'")
            val namespaceURI = _namespaceURI.isNull().takeIf { !it }?.let { _namespaceURI.asText() }
            val _nodeName = node.get("nodeName") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'nodeName'")
            val nodeName = _nodeName.asText()
            val _prefix = node.get("prefix") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'prefix'")
            val prefix = _prefix.takeIf { !it.isNull }?.let { _prefix.asText() }
            return EngineEventTargetXmlElementNodeData(nodeType, parent, attributes, namespaceURI, nodeName, prefix)
        }
    }
}
