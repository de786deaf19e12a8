/*
 * Represents the text side of a media overlay segment as a locator, tagged MO_TEXT through its
 * base class, and converts it to and from JSON: serialize appends a nested locator object after
 * the base fields, and parse reads that object back.
 */
package com.telnetro.readingsystem.formatadapter.epub

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.readingsystem.base.SyncMediaObjectRef
import com.telnetro.readingsystem.base.SyncMediaObjectRefType
import java.io.IOException

/**
 * The text a media overlay segment highlights, as a locator into the EPUB.
 */
class EpubSyncMediaTextRef(
    val locator: SimpleLocatorData,
) : SyncMediaObjectRef(SyncMediaObjectRefType.MO_TEXT) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.writeJson(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(data: ObjectNode): EpubSyncMediaTextRef {
            // A missing or non-object locator fails here with IOException instead of reaching
            // fromJson.
            val locator = data["locator"] as? ObjectNode
                ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${data["locator"]}")
            return EpubSyncMediaTextRef(SimpleLocatorData.fromJson(locator))
        }
    }
}
