/*
 * Gives each page direction a string for JSON: serialize writes it, byValue finds the constant for
 * it, and parse passes a node to PageProgressionParser.
 */
package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The direction pages progress in.
 */
enum class PageProgressionDirection(@JvmField val value: String) {
    LTR("ltr"),
    RTL("rtl"),
    DEFAULT("default"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    /**
     * The byValue map is built on first use, and lookup is by exact string, so "RTL" in capitals
     * gets null.
     */
    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val byValue: Lazy<Map<String, PageProgressionDirection>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(node: JsonNode): PageProgressionDirection = PageProgressionParser.parse(node)
    }
}
