/*
 * Gives each spread behaviour a string for JSON: serialize writes it through Jackson, byValue
 * finds the constant for it, and parse passes a node to SyntheticSpreadParser.
 */
package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * When a publication prefers two pages side by side.
 */
enum class PreferredSyntheticSpreadBehavior(@JvmField val value: String) {
    AUTO("auto"),
    NONE("none"),
    LANDSCAPE("landscape"),
    /**
     * Each value is the lowercase name, so "both" maps back to BOTH through byValue and "BOTH"
     * maps to nothing.
     */
    BOTH("both"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val byValue: Lazy<Map<String, PreferredSyntheticSpreadBehavior>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(node: JsonNode): PreferredSyntheticSpreadBehavior = SyntheticSpreadParser.parse(node)
    }
}
