/*
 * Gives each flow mode a string for JSON: serialize writes it through Jackson, byValue finds the
 * constant for it, and parse passes a node to DocumentFlowModeParser.
 */
package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * How a publication prefers its content to flow.
 */
enum class PreferredFlowMode(@JvmField val value: String) {
    AUTO("auto"),
    PAGINATED("paginated"),
    SCROLLED_CONTINUOUS("scrolled-continuous"),
    /**
     * The two scrolled modes are written with hyphens, as "scrolled-continuous" and
     * "scrolled-doc".
     */
    SCROLLED_DOC("scrolled-doc"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val byValue: Lazy<Map<String, PreferredFlowMode>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(node: JsonNode): PreferredFlowMode = DocumentFlowModeParser.parse(node)
    }
}
