package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Contains the options used for a custom CSS stylesheet.
 *
 * @property enableNormalizeCss Indicates if the "normalize.css" stylesheet is injected
 * to the publication or not. Defaults to true.
 * @property injectionPointEnd CSS to inject at the end of the document.
 * Defaults to an empty list.
 * @property injectionPointEndUnprocessed Unprocessed CSS to inject at the end of the document.
 * Defaults to an empty list.
 * @property injectionPointStart CSS to inject at the start of the document.
 * Defaults to an empty list.
 * @property injectionPointStartUnprocessed Unprocessed CSS to inject at the start of the document.
 * Defaults to an empty list.
 */
data class EpubReaderPublicationCustomCssOptions (
    val enableNormalizeCss: Boolean = true,
    val injectionPointEnd: List<String> = listOf(),
    val injectionPointEndUnprocessed: List<String> = listOf(),
    val injectionPointStart: List<String> = listOf(),
    val injectionPointStartUnprocessed: List<String> = listOf(),
    val customCss: List<String> = listOf()
) {
    /**
     * Writes only the fields, into an object the caller has opened. All four lists are always
     * written, as empty arrays when they have no entries.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("enableNormalizeCss")
        generator.writeBoolean(enableNormalizeCss)
        generator.writeFieldName("injectionPointEnd")
        generator.writeStartArray()
        // Entries are written in list order, which parse keeps when it rebuilds the list.
        injectionPointEnd.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
        generator.writeFieldName("injectionPointEndUnprocessed")
        generator.writeStartArray()
        injectionPointEndUnprocessed.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
        generator.writeFieldName("injectionPointStart")
        generator.writeStartArray()
        injectionPointStart.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
        generator.writeFieldName("injectionPointStartUnprocessed")
        generator.writeStartArray()
        injectionPointStartUnprocessed.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
        generator.writeFieldName("customCss")
        generator.writeStartArray()
        customCss.forEach { generator.writeString(it) }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): EpubReaderPublicationCustomCssOptions {
            val enableNormalizeCssNode = node.get("enableNormalizeCss")
            // Only an absent field defaults to true. A present value goes through asBoolean, so
            // JSON null or the text "no" reads as false.
            val enableNormalizeCss = if (enableNormalizeCssNode == null) {
                true
            } else {
                enableNormalizeCssNode.asBoolean()
            }

            val injectionPointEndNode = node.get("injectionPointEnd")
            // No array check is made. A scalar or JSON null has no elements and gives an empty
            // list, while an object gives its values in order.
            val injectionPointEnd = if (injectionPointEndNode == null) {
                listOf()
            } else {
                // Each element goes through asText, so the number 3 becomes "3" and a nested
                // object or array becomes an empty string.
                injectionPointEndNode.map { it.asText() }
            }

            val injectionPointEndUnprocessedNode = node.get("injectionPointEndUnprocessed")
            val injectionPointEndUnprocessed = if (injectionPointEndUnprocessedNode == null) {
                listOf()
            } else {
                injectionPointEndUnprocessedNode.map { it.asText() }
            }

            val injectionPointStartNode = node.get("injectionPointStart")
            val injectionPointStart = if (injectionPointStartNode == null) {
                listOf()
            } else {
                injectionPointStartNode.map { it.asText() }
            }

            val injectionPointStartUnprocessedNode = node.get("injectionPointStartUnprocessed")
            val injectionPointStartUnprocessed = if (injectionPointStartUnprocessedNode == null) {
                listOf()
            } else {
                injectionPointStartUnprocessedNode.map { it.asText() }
            }

            return EpubReaderPublicationCustomCssOptions(
                enableNormalizeCss = enableNormalizeCss,
                injectionPointEnd = injectionPointEnd,
                injectionPointEndUnprocessed = injectionPointEndUnprocessed,
                injectionPointStart = injectionPointStart,
                injectionPointStartUnprocessed = injectionPointStartUnprocessed,
                customCss = node.get("customCss")?.map { it.asText() } ?: listOf(),
            )
        }
    }
}
