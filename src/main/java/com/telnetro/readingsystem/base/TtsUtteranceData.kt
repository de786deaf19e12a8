/*
 * Converts one text-to-speech utterance record between a Jackson object tree and streamed JSON.
 * parse reads a single ObjectNode and hands the nested nodeData and text objects to their own
 * parsers. serialize writes only the fields, so the caller must open and close the surrounding
 * object; it does this itself for the two nested objects. The two directions match field for
 * field, so that serialized output parses back.
 */
package com.telnetro.readingsystem.base

import app.document.LocalizableString
import app.document.LocalizableStringParser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TtsUtteranceData(
    val charOffset: Int,
    val id: Int,
    val nodeData: EngineEventTargetXmlElementNodeData?,
    val text: LocalizableString
) {
    public companion object {
        /**
         * Every key must be present or an IOException is raised. Only nodeData may hold JSON null,
         * which becomes a null property; text must always be an object.
         */
        public fun parse(node: ObjectNode): TtsUtteranceData {
            return TtsUtteranceData(
                charOffset = (node.get("charOffset") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'charOffset'")).asInt(),
                id = (node.get("id") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'id'")).asInt(),
                nodeData = (node.get("nodeData") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'nodeData'")).let { if (it.isNull) null else if (it is ObjectNode) EngineEventTargetXmlElementNodeData.parse(it) else throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: $it") },
                text = (node.get("text") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'text'")).let { if (it is ObjectNode) LocalizableStringParser.parse(it) else throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: $it") }
            )
        }
    }

    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("charOffset")
        generator.writeNumber(this.charOffset)
        generator.writeFieldName("id")
        generator.writeNumber(this.id)
        if (this.nodeData != null) {
            generator.writeFieldName("nodeData")
            generator.writeStartObject()
            this.nodeData.serialize(generator)
            generator.writeEndObject()
        } else {
            // An explicit null is written rather than omitting the key, because parse rejects a
            // missing nodeData.
            generator.writeNullField("nodeData")
        }
        generator.writeFieldName("text")
        generator.writeStartObject()
        this.text.writeTo(generator)
        generator.writeEndObject()
    }
}
