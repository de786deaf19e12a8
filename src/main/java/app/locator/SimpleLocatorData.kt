/*
 * Carries a source URL plus an ordered list of selectors and converts them to and from JSON.
 * Writing goes through a Jackson generator. Reading goes through the companion, which hands
 * parsing to SimpleLocatorDataCompanion.
 */
package app.locator

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SimpleLocatorData(
    val sourceUrl: String,
    val selectors: kotlin.collections.List<kotlin.String>,
) {
    constructor(sourceUrl: String, selector: String) : this(sourceUrl, listOf(selector))

    @Throws(IOException::class)
    fun writeJson(generator: JsonGenerator) {
        // Only fields are written, never the braces, so the caller must already have started the
        // enclosing JSON object and must close it afterwards.
        generator.writeFieldName("sourceUrl");
        generator.writeString(sourceUrl);

        generator.writeFieldName("selectors");
        generator.writeStartArray();
        selectors.forEach {
            generator.writeString(it);
        }
        generator.writeEndArray();
    }

    companion object {
        @Throws(IOException::class)
        fun fromJson(node: ObjectNode): SimpleLocatorData = SimpleLocatorDataCompanion.fromJson(node)
    }
}
