/*
 * Converts a Jackson ObjectNode into a ContentDocumentData by reading nine named properties in
 * turn, delegating layout, page spread slot and synthetic spread behaviour to their own parsers.
 * Each property must be present: the first absent key stops parsing with an IOException that names
 * it, so no object is built from partial input.
 */
package app.json.publication

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

object ContentDocumentDataParser {

    /**
     * Reading order only decides which missing key gets reported: with both 'layout' and
     * 'scripted' absent, the message names 'layout'.
     */
    fun parse(node: ObjectNode): ContentDocumentData {
        val contentUrl = node["contentUrl"]?.asText()
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'contentUrl'")
        val hasRemoteResources = node["hasRemoteResources"]?.asBoolean()
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'hasRemoteResources'")
        val inLinearContent = node["inLinearContent"]?.asBoolean()
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'inLinearContent'")
        // Only an absent key throws; a present value that is not numeric goes through Jackson's
        // asInt, which gives 0 for text such as "abc".
        val indexInSpine = node["indexInSpine"]?.asInt()
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'indexInSpine'")
        val layout = node["layout"]?.let { DocumentLayoutParser.parse(it) }
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'layout'")
        // A JSON null is allowed here; only a missing property is an error.
        val mediaTypeNode = node["mediaType"]
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'mediaType'")
        // isNull separates a JSON null from a string, so {"mediaType": null} becomes Kotlin null
        // rather than the text asText would return.
        val mediaType = if (mediaTypeNode.isNull) null else mediaTypeNode.asText()
        val pageSpreadSlot = node["pageSpreadSlot"]?.let { PageSpreadSlotParser.parse(it) }
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'pageSpreadSlot'")
        val scripted = node["scripted"]?.asBoolean()
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'scripted'")
        val syntheticSpreadBehavior = node["syntheticSpreadBehavior"]?.let { SyntheticSpreadParser.parse(it) }
            ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'syntheticSpreadBehavior'")
        return ContentDocumentData(
                contentUrl,
                hasRemoteResources,
                inLinearContent,
                indexInSpine,
                layout,
                mediaType,
                pageSpreadSlot,
                scripted,
                syntheticSpreadBehavior
            )
    }

}
