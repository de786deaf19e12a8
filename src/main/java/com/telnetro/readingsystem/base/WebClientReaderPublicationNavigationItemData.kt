/*
 * Converts a navigation item, with its whole tree of children, to and from JSON using Jackson: it
 * writes through a streaming JsonGenerator and reads from a parsed ObjectNode. serialize and parse
 * use the same seven keys in the same alphabetical order, so the output of one can be read back by
 * the other. serialize writes only the item's fields, so the caller must open and close the
 * surrounding object, as the children loop does for each child. Both methods call themselves for
 * each child and hand nested locators to SimpleLocatorData.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.json.ReaderUiUtils
import app.locator.SimpleLocatorData
import data.types.ApiAnnotation
import java.io.IOException

/**
 * A navigation item in a publication navigation collection.
 */
data class WebClientReaderPublicationNavigationItemData constructor(
        val children: List<WebClientReaderPublicationNavigationItemData>,
        val href: String?,
        val id: Int,
        val isTargetingReaderDocumentInSpine: Boolean,
        @ApiAnnotation
        val locator: SimpleLocatorData?,
        val parentId: Int?,
        val textContent: String,
) {
    /**
     * Writes the fields of this item into an object the caller has already started; nothing here
     * calls writeStartObject for the item itself.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("children")
        generator.writeStartArray()
        // Each child gets its own braces around the recursive call, so a leaf item writes
        // "children":[] and a two-level tree puts one array inside another.
        children.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        // A null value is written as an explicit JSON null rather than left out, because parse
        // rejects a missing key even when the value may be null.
        href?.let {
            generator.writeFieldName("href")
            generator.writeString(it)
        } ?: generator.writeNullField("href")
        generator.writeFieldName("id")
        generator.writeNumber(id)
        generator.writeFieldName("isTargetingReaderDocumentInSpine")
        generator.writeBoolean(isTargetingReaderDocumentInSpine)
        // The locator is wrapped in braces here, so its writeJson call runs between
        // writeStartObject and writeEndObject.
        locator?.let {
            generator.writeFieldName("locator")
            generator.writeStartObject()
            it.writeJson(generator)
            generator.writeEndObject()
        } ?: generator.writeNullField("locator")
        parentId?.let {
            generator.writeFieldName("parentId")
            generator.writeNumber(it)
        } ?: generator.writeNullField("parentId")
        generator.writeFieldName("textContent")
        generator.writeString(textContent)
    }

    companion object {

        /**
         * Every key must be present, or an IOException naming the key is thrown; for href, locator
         * and parentId a JSON null is accepted and becomes a Kotlin null.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientReaderPublicationNavigationItemData {
            val children_data = node.get("children") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'children'")
            val children = children_data.map {
                // Each element of children must itself be an object; the first one that is not,
                // such as a bare number, stops the whole parse with a description of that node.
                if (it !is ObjectNode) {
                    throw IOException(ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientReaderPublicationNavigationItemData. Actual: ", it))
                }
                WebClientReaderPublicationNavigationItemData.parse(
                        it
                )
            }
            val href_data = node.get("href") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'href'")
            val href = if (href_data.isNull) {
                null
            } else {
                href_data.asText()
            }
            val id_data = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'id'")
            // Jackson's asInt returns 0 for a value it cannot read as a number, so this step
            // checks only that id is present.
            val id = id_data.asInt()
            val isTargetingReaderDocumentInSpine_data = node.get("isTargetingReaderDocumentInSpine") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'isTargetingReaderDocumentInSpine'")
            val isTargetingReaderDocumentInSpine = isTargetingReaderDocumentInSpine_data.asBoolean()
            val locator_data = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'locator'")
            val locator = if (locator_data.isNull) {
                null
            } else {
                // A locator that is neither null nor an object is rejected here, before
                // SimpleLocatorData.fromJson sees it.
                if (locator_data !is ObjectNode) {
                    throw IOException(ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ", locator_data))
                }
                SimpleLocatorData.fromJson(
                    locator_data
                )
            }
            val parentId_data = node.get("parentId") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'parentId'")
            val parentId = if (parentId_data.isNull) {
                null
            } else {
                parentId_data.asInt()
            }
            val textContent_data = node.get("textContent") ?: throw IOException("JsonParser: Property missing when parsing WebClientReaderPublicationNavigationItemData: 'textContent'")
            val textContent = textContent_data.asText()
            return WebClientReaderPublicationNavigationItemData(
                    children = children,
                    href = href,
                    id = id,
                    isTargetingReaderDocumentInSpine = isTargetingReaderDocumentInSpine,
                    locator = locator,
                    parentId = parentId,
                    textContent = textContent,
            )
        }
    }
}
