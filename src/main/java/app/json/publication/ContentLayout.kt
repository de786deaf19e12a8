/*
 * Gives each layout a string for JSON: serialize writes that string through Jackson, byValue finds
 * the constant for it, and parse passes a node to DocumentLayoutParser.
 */
package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Whether a document reflows or keeps fixed pages.
 */
enum class ContentLayout(@JvmField val value: String) {
    REFLOWABLE("reflowable"),
    /**
     * Written as "pre-paginated", hyphen included, rather than as the constant's name.
     */
    PRE_PAGINATED("pre-paginated"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val byValue: Lazy<Map<String, ContentLayout>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(node: JsonNode): ContentLayout = DocumentLayoutParser.parse(node)
    }
}
