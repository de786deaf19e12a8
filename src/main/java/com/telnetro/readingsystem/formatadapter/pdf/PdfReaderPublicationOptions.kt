package com.telnetro.readingsystem.formatadapter.pdf

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of a PDF reader publication. isCbz marks a comic book archive shown as PDF pages, and
 * showIndividualPages shows one page at a time instead of spreads. defaultLocatorUrl is owned by
 * the engine.
 */
data class PdfReaderPublicationOptions(
    val isCbz: Boolean = false,
    val showIndividualPages: Boolean = false,
    val defaultLocatorUrl: String? = null,
) {
    /**
     * Writes fields into an object the caller has already opened.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("isCbz")
        generator.writeBoolean(isCbz)
        generator.writeFieldName("showIndividualPages")
        generator.writeBoolean(showIndividualPages)
        if (defaultLocatorUrl != null) {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(defaultLocatorUrl)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PdfReaderPublicationOptions = PdfReaderPublicationOptions(
            isCbz = node.get("isCbz")?.asBoolean() ?: false,
            showIndividualPages = node.get("showIndividualPages")?.asBoolean() ?: false,
            defaultLocatorUrl = node.get("defaultLocatorUrl")?.takeUnless { it.isNull }?.asText(),
        )
    }
}
