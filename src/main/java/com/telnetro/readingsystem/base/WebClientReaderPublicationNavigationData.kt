/*
 * Models the publication navigation the web client sends and converts it to and from JSON. The
 * outer object holds an array of collections, and each collection holds an array of item trees.
 * Every level writes only its own fields, so each parent opens and closes the object braces around
 * its children. Parsing walks the same nesting and fails the whole call on the first missing
 * required field or non-object element.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The navigation of a publication as the web client sends it: its collections, each with its
 * tree of items.
 */
data class WebClientReaderPublicationNavigationData(
    val collections: List<Collection>,
) {
    /**
     * One navigation collection: its top-level items, its index, an optional title and its type,
     * which is serialized through the enum's own string form.
     */
    data class Collection(
        val children: List<WebClientReaderPublicationNavigationItemData>,
        val index: Int,
        val title: String?,
        val type: NavigationCollectionType,
    ) {
        @Throws(IOException::class)
        fun serialize(generator: JsonGenerator) {
            generator.writeFieldName("children")
            generator.writeStartArray()
            children.forEach {
                // Each item's serialize writes fields only, so this loop opens and closes the
                // object around it.
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            generator.writeFieldName("index")
            generator.writeNumber(index)
            generator.writeFieldName("title")
            // A null title is written as an explicit JSON null rather than omitted.
            if (title == null) generator.writeNull() else generator.writeString(title)
            generator.writeFieldName("type")
            type.serialize(generator)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Collection {
                val children = (node.get("children") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationData.Collection: 'children'")).map {
                    if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemData. Actual: $it")
                    WebClientReaderPublicationNavigationItemData.parse(it)
                }
                // index is required, but asInt coerces, so a value it cannot read as a number
                // becomes 0 instead of failing.
                val index = (node.get("index") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationData.Collection: 'index'")).asInt()
                // An absent title and a JSON null both parse to null. Any other node is read as
                // text.
                val title = node.get("title")?.let { if (it.isNull) null else it.asText() }
                val type = NavigationCollectionType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationData.Collection: 'type'"))
                return Collection(children, index, title, type)
            }
        }
    }

    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("collections")
        generator.writeStartArray()
        collections.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientReaderPublicationNavigationData {
            // The collections array is required, and every element must be an object. One bad
            // element fails the whole parse.
            val collections = (node.get("collections") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationData: 'collections'")).map {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationData.Collection. Actual: $it")
                Collection.parse(it)
            }
            return WebClientReaderPublicationNavigationData(collections)
        }
    }
}
