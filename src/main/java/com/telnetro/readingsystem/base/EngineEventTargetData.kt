/*
 * Carries the description of an engine event target and maps it to and from Jackson JSON.
 * serialize writes every field, nested values included, into an object the caller has opened. The
 * companion parse rebuilds an instance from an ObjectNode by handing nested values to the parse or
 * fromJson methods of their own types. Every key except objectType must be present in the input,
 * though several may be JSON null, and a missing objectType falls back to ENGINE_EVENT_TARGET. The
 * class and serialize are open, so subclasses can override serialize.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.locator.SimpleLocatorData
import java.io.IOException

/**
 * The base class describing an engine event target.
 * @param readerDocumentIndexInSpine The index within spineData of the containing reader document.
 * @param frameworkComponent The framework component associated with the target.
 * @param mediaType The media type of the containing reader document.
 * @param nodeData The node data associated with the event target.
 */
open class EngineEventTargetData(
        val frameworkComponent: EngineEventTargetFrameworkComponent,
        val locator: SimpleLocatorData?,
        val mediaType: String,
        val nodeData: EngineEventTargetXmlElementNodeData?,
        val objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.ENGINE_EVENT_TARGET,
        val readerDocumentIndexInSpine: Int?
) {
    /**
     * Fields are written in constructor order, and nullable members are written as explicit nulls,
     * so parse, which requires every key except objectType, can read this output back.
     */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("frameworkComponent")
        this.frameworkComponent.serialize(generator)
        if (this.locator != null) {
            generator.writeFieldName("locator")
            // Nested values are framed by start and end object markers here, because nodeData's
            // serialize writes only fields and expects the caller to supply the enclosing object.
            generator.writeStartObject()
            this.locator.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("locator")
        }
        generator.writeFieldName("mediaType")
        generator.writeString(this.mediaType)
        if (this.nodeData != null) {
            generator.writeFieldName("nodeData")
            generator.writeStartObject()
            this.nodeData.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("nodeData")
        }
        generator.writeFieldName("objectType")
        this.objectType.serialize(generator)
        if (this.readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(this.readerDocumentIndexInSpine)
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetData {
            val _frameworkComponent = node.get("frameworkComponent") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'frameworkComponent'")
            val frameworkComponent = EngineEventTargetFrameworkComponent.parse(_frameworkComponent)
            val _locator = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'locator'")
            // A JSON null gives a null locator; any non-null value that is not an object raises
            // IOException rather than being coerced.
            val locator = _locator.isNull().takeIf { !it }?.let {
                _locator.let {
                    if (it is ObjectNode) {
                        SimpleLocatorData.fromJson(it)
                    } else throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + it)
                }
            }
            val _mediaType = node.get("mediaType") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'mediaType'")
            val mediaType = _mediaType.asText()
            val _nodeData = node.get("nodeData") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'nodeData'")
            // nodeData is always parsed as EngineEventTargetXmlElementNodeData, with no dispatch
            // on its nodeType.
            val nodeData = _nodeData.isNull().takeIf { !it }?.let {
                _nodeData.let {
                    if (it is ObjectNode) {
                        EngineEventTargetXmlElementNodeData.parse(it)
                    } else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: " + it)
                }
            }
            // objectType is the only optional key: an absent key gives ENGINE_EVENT_TARGET, while
            // a present value, even a JSON null, is passed to EngineEventTargetObjectType.parse.
            val _objectType = node.get("objectType")
            val objectType = _objectType?.let { EngineEventTargetObjectType.parse(it) } ?: EngineEventTargetObjectType.ENGINE_EVENT_TARGET
            val _readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'readerDocumentIndexInSpine'")
            // asInt is reached only for non-null nodes, so 3 gives 3 and null gives a null index;
            // a non-numeric value gets Jackson's asInt default of 0.
            val readerDocumentIndexInSpine = _readerDocumentIndexInSpine.takeIf { !it.isNull }?.let { _readerDocumentIndexInSpine.asInt() }
            return EngineEventTargetData(frameworkComponent, locator, mediaType, nodeData, objectType, readerDocumentIndexInSpine)
        }
    }
}
