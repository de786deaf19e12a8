/*
 * Carries one renderer scroll event: how far the view scrolled, its top offset, and whether the
 * user caused it. These sit on top of the fields of ReaderViewEngineEventData. serialize adds
 * these three values to the parent's JSON output, and the companion's parse rebuilds the object
 * from an ObjectNode. A missing type or scroll field makes parse throw IOException, while a
 * missing objectType falls back to the constructor's default.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class RendererScrollEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT,
    type: EngineEventDataType,
    val scrollDistance: Double,
    val scrollTop: Double,
    val userGenerated: Boolean
) : ReaderViewEngineEventData(objectType = objectType, type = type) {


    override fun serialize(generator: JsonGenerator) {
        // Writes the base fields first; this method opens and closes no JSON object itself, so the
        // caller must have one open around both.
        super.serialize(generator)
        generator.writeFieldName("scrollDistance")
        generator.writeNumber(scrollDistance)
        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }

    companion object {

        /**
         * Parse a JsonNode object to a `RendererScrollEngineEventData` object.
         *
         * @param node - The JsonNode coming from a deserializer.
         * @return The parsed `RendererScrollEngineEventData` object
         * @throws IOException If the JsonNode could not be parsed.
         */
        fun parse(node: ObjectNode): RendererScrollEngineEventData {
            val objectTypeNode = node.get("objectType")
            // objectType is optional and takes the same default as the constructor, so JSON
            // written without it still parses to a scroll event.
            val objectTypeResult = if (objectTypeNode == null) {
                EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT
            } else {
                EngineEventDataObjectType.parse(objectTypeNode)
            }
            val typeNode = node.get("type")
            // Only an absent key gives null here; an explicit JSON null is a node, passes this
            // check and is then converted.
            if (typeNode == null) {
                throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'type'")
            }
            val typeResult = EngineEventDataType.parse(typeNode)

            val scrollDistanceNode = node.get("scrollDistance")
            if (scrollDistanceNode == null) {
                throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'scrollDistance'")
            }
            // asDouble does not reject the wrong node type: the text "12.5" gives 12.5, while
            // "abc" or an object gives 0.0.
            val scrollDistanceResult = scrollDistanceNode.asDouble()

            val scrollTopNode = node.get("scrollTop")
            if (scrollTopNode == null) {
                throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'scrollTop'")
            }
            val scrollTopResult = scrollTopNode.asDouble()

            val userGeneratedNode = node.get("userGenerated")
            if (userGeneratedNode == null) {
                throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'userGenerated'")
            }
            // A node that is not boolean is coerced: the number 0 or the text "no" gives false,
            // and the number 1 gives true.
            val userGeneratedResult = userGeneratedNode.asBoolean()
            return RendererScrollEngineEventData(
                objectType = objectTypeResult,
                type = typeResult,
                scrollDistance = scrollDistanceResult,
                scrollTop = scrollTopResult,
                userGenerated = userGeneratedResult
            )
        }
    }

}
