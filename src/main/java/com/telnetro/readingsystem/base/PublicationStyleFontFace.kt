package com.telnetro.readingsystem.base

import app.media.FontFormat
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A font the publication style makes available to the content: its family name, where the
 * engine loads it from and its format.
 */
data class PublicationStyleFontFace(
    val familyName: String,
    val src: String,
    val mediaType: String,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("familyName")
        generator.writeString(familyName)
        generator.writeFieldName("src")
        generator.writeString(src)
        generator.writeFieldName("mediaType")
        generator.writeString(mediaType)
    }

    companion object {
        /**
         * A font shipped in the app's assets, which the reader view serves under /assets/.
         */
        fun fromAsset(familyName: String, mediaType: FontFormat, assetPath: String): PublicationStyleFontFace =
            PublicationStyleFontFace(familyName, "/assets/" + assetPath.removePrefix("/"), mediaType.name)

        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontFace {
            fun required(name: String) = node[name] ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontFace: '$name'")
            return PublicationStyleFontFace(required("familyName").asText(), required("src").asText(), required("mediaType").asText())
        }
    }
}
