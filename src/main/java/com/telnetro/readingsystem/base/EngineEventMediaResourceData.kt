/*
 * Converts a media resource description between its fields and Jackson JSON: serialize streams
 * four fields into an object the caller has already opened, and the companion parse reads the same
 * keys back from an ObjectNode. mediaTypeCategory travels as its value string and is resolved
 * through MediaTypeCategory.lookup.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import media.MediaTypeCategory

data class EngineEventMediaResourceData(
        val isDataUrl: Boolean,
        val isRemoteUrl: Boolean,
        val mediaTypeCategory: MediaTypeCategory,
        val resourceUrl: String?
) {
    /**
     * No start or end object markers are written, so the caller must wrap this call in
     * writeStartObject and writeEndObject; a null resourceUrl becomes an explicit JSON null, not a
     * missing key.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("isDataUrl")
        generator.writeBoolean(this.isDataUrl)
        generator.writeFieldName("isRemoteUrl")
        generator.writeBoolean(this.isRemoteUrl)
        generator.writeFieldName("mediaTypeCategory")
        generator.writeString(this.mediaTypeCategory.value)
        if (this.resourceUrl != null) {
            generator.writeFieldName("resourceUrl")
            generator.writeString(this.resourceUrl)
        } else {
            generator.writeNullField("resourceUrl")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventMediaResourceData {
            val _isDataUrl = node.get("isDataUrl") ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isDataUrl'")
            val isDataUrl = _isDataUrl.asBoolean()
            val _isRemoteUrl = node.get("isRemoteUrl") ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isRemoteUrl'")
            val isRemoteUrl = _isRemoteUrl.asBoolean()
            val _mediaTypeCategory = node.get("mediaTypeCategory") ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'mediaTypeCategory'")
            // Text that is not a key of the lookup map raises IOException instead of yielding a
            // null category.
            val mediaTypeCategory = MediaTypeCategory.lookup.value.get(_mediaTypeCategory.asText()) ?: throw IOException("JsonParser: Unexpected enum value for MediaTypeCategory: '" + _mediaTypeCategory + "'")
            val _resourceUrl = node.get("resourceUrl") ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'resourceUrl'")
            // An explicit JSON null gives a null URL, but the key itself must still be present, as
            // checked on the line above.
            val resourceUrl = _resourceUrl.isNull().takeIf { !it }?.let { _resourceUrl.asText() }
            return EngineEventMediaResourceData(isDataUrl, isRemoteUrl, mediaTypeCategory, resourceUrl)
        }
    }
}
