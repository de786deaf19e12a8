package app.bridge2

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * One hit of a search in the document, given by where it sits.
 */
data class TextMatch(val locator: SimpleLocatorData) {
    /** Writes fields only; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.writeJson(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TextMatch {
            val locatorNode = node.get("locator")
                ?: throw IOException("JsonParser: Property missing when parsing TextMatch: 'locator'")
            if (locatorNode !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
            }
            return TextMatch(SimpleLocatorData.fromJson(locatorNode))
        }
    }
}
