package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Which slot of a two-page spread a page takes.
 */
enum class PageSpreadSlot(@JvmField val value: String) {
    LEFT("left"),
    RIGHT("right"),
    CENTER("center"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val byValue: Lazy<Map<String, PageSpreadSlot>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(node: JsonNode): PageSpreadSlot = PageSpreadSlotParser.parse(node)
    }
}
