/*
 * Converts a font set (defaults, font faces and optional selectors) to and from Jackson JSON.
 * serialize writes the three fields into an object the caller has already opened, wrapping each
 * nested value in its own object and leaving that value's fields to its own serialize. parse does
 * the reverse from an ObjectNode: defaults and fontFaces must be present, while selectors is
 * optional.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleFontSet(
    val defaults: PublicationStyleFontDefaults,
    val fontFaces: List<PublicationStyleFontFace>,
    val selectors: List<PublicationStyleFontSelector> = listOf()
) {
    /**
     * Writes defaults, fontFaces and selectors in that order. Selectors is written as an array
     * even when it is empty, and parse reads that back as an empty list.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaults")
        generator.writeStartObject()
        defaults.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("fontFaces")
        generator.writeStartArray()
        fontFaces.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        selectors.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontSet {
            val defaultsNode =
                node.get("defaults")
                    ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'defaults'")
            if (defaultsNode !is ObjectNode) {
                throw IOException(
                    "JsonParser: Expected an object when parsing PublicationStyleFontDefaults. Actual: $defaultsNode"
                )
            }
            val defaults = PublicationStyleFontDefaults.parse(defaultsNode)
            val fontFacesNode =
                node.get("fontFaces")
                    ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'fontFaces'")
            // Iterates the node's elements in order; any element that is not an object aborts the
            // whole parse with an IOException.
            val fontFaces = fontFacesNode.map {
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationStyleFontFace. Actual: $it"
                    )
                }
                PublicationStyleFontFace.parse(it)
            }
            // Unlike fontFaces, a missing selectors key is allowed and gives an empty list, which
            // matches the constructor default.
            val selectorsNode = node.get("selectors")
            val selectors: List<PublicationStyleFontSelector> = selectorsNode?.map {
                if (it !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationStyleFontSelector. Actual: $it"
                    )
                }
                PublicationStyleFontSelector.parse(it)
            } ?: listOf()
            return PublicationStyleFontSet(defaults, fontFaces, selectors)
        }
    }
}
