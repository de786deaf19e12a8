/*
 * Turns a Jackson object node into a WpLocalizableString by reading direction, language and value.
 * An unknown direction or a missing value throws IOException.
 */
package app.manifest

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

internal object WpLocalizableStringParser {
    @Throws(IOException::class)
    fun parse(objectNode: ObjectNode): WpLocalizableString {
        var direction: WpLocalizableStringDirection? = null
        var language: String? = null
        var value: String? = null

        objectNode.get("direction")?.apply {
            // The node's text is the lookup key. Text with no entry leaves direction null and
            // triggers the throw below.
            direction = WpLocalizableStringDirection.lookup.value[this.asText()]
            if (direction == null) {
                throw IOException("JsonParser: Unexpected enum value for " +
                        "WpLocalizableStringDirection: '$this'")
            }
        }
        objectNode.get("language")?.apply {
            language = this.asText()
        }
        // The run branch runs only when 'value' is absent, which also means value!! below cannot
        // fail.
        objectNode.get("value")?.apply {
            value = this.asText()
        } ?: run {
            throw IOException("JsonParser: Property missing when parsing WpLocalizableString: 'value'")
        }
        return WpLocalizableString(
            direction,
            language,
            value!!,
        )
    }
}
