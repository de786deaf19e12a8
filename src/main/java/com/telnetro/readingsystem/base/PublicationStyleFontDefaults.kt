/*
 * Holds the font family that the publication style gives each of six generic CSS families, and
 * moves them over JSON. serialize writes six string fields into an object the caller opens, and
 * parse reads the same six names back. Both sides spell out the field names, so renaming a name on
 * one side alone breaks the round trip.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The font family the publication style uses for each generic CSS family.
 */
data class PublicationStyleFontDefaults(
    val serif: String,
    val sansSerif: String,
    val monospace: String,
    val cursive: String,
    val fantasy: String,
    val systemUi: String,
) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Fields are written in a fixed order, serif through systemUi. parse looks each one up by
        // name, so the order doesn't matter when reading.
        generator.writeFieldName("serif")
        generator.writeString(serif)
        generator.writeFieldName("sansSerif")
        generator.writeString(sansSerif)
        generator.writeFieldName("monospace")
        generator.writeString(monospace)
        generator.writeFieldName("cursive")
        generator.writeString(cursive)
        generator.writeFieldName("fantasy")
        generator.writeString(fantasy)
        generator.writeFieldName("systemUi")
        generator.writeString(systemUi)
    }

    companion object {
        /**
         * Every field is required, and a missing one raises IOException naming it. Values go
         * through asText, so a number such as 12 becomes the string "12", and a JSON null becomes
         * the text "null" instead of failing.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontDefaults = PublicationStyleFontDefaults(
            serif = node.get("serif")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'serif'"),
            sansSerif = node.get("sansSerif")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'sansSerif'"),
            monospace = node.get("monospace")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'monospace'"),
            cursive = node.get("cursive")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'cursive'"),
            fantasy = node.get("fantasy")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'fantasy'"),
            systemUi = node.get("systemUi")?.let { it.asText() } ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'systemUi'"),
        )
    }
}
