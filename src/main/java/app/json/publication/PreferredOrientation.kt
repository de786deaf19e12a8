/*
 * Gives each orientation a string for JSON: serialize writes it, byValue finds the constant for
 * it, and parse passes a node to PublicationOrientationParser.
 */
package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The orientation a publication prefers.
 */
enum class PreferredOrientation(@JvmField val value: String) {
    AUTO("auto"),
    LANDSCAPE("landscape"),
    PORTRAIT("portrait"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    /**
     * The byValue map is built once, on first use, then reused; a string outside these three, such
     * as "Portrait", gets null.
     */
    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val byValue: Lazy<Map<String, PreferredOrientation>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(node: JsonNode): PreferredOrientation = PublicationOrientationParser.parse(node)
    }
}
