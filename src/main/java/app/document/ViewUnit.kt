package app.document

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Unit of a length in the reader view.
 */
enum class ViewUnit(@JvmField val value: String) {
    PX("px"),
    PERCENT("%"),
    VW("vw"),
    VH("vh"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /** Each constant by its wire value. */
        @JvmField
        val BY_NAME: Lazy<Map<String, ViewUnit>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        @Throws(IOException::class)
        fun parseLengthUnit(node: JsonNode): ViewUnit = LengthUnitParser.parseLengthUnit(node)
    }
}
