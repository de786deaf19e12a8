/*
 * Builds a WpEntityData from a Jackson object node. Each known key is read on its own into a local
 * variable, and the locals then go to the constructor. An absent optional key leaves its field
 * null. A missing 'name', a non-object 'extraProperties' or a non-object name entry throws
 * IOException. Each name entry is parsed by WpLocalizableStringParser.
 */
package app.manifest

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

internal object WpEntityDataParser {
    @Throws(IOException::class)
    fun parse(objectNode: ObjectNode): WpEntityData {
        var extraProperties: Map<String, String>? = null
        var id: String? = null
        var identifier: List<String>? = null
        var name: ArrayList<WpLocalizableString>? = null
        var type: List<String>? = null
        var url: String? = null

        // Each field value is stored through asText, so the map holds text rather than nested
        // nodes.
        objectNode.get("extraProperties")?.apply {
            if (this !is ObjectNode) throw IOException(
                "JsonParser: Expected an object when parsing extraPropertiesNode. " +
                        "Actual: $this"
            )
            val properties = mutableMapOf<String, String>()
            for (entry in this.fields()) {
                val nodeValue = entry.value.asText()
                properties[entry.key] = nodeValue
            }
            extraProperties = properties
        }
        // An explicit JSON null is still a present node, so it reaches asText here instead of
        // leaving id null.
        objectNode.get("id")?.apply {
            id = this.asText()
        }
        // Iterating a JsonNode walks the elements of an array. A scalar node yields nothing,
        // giving an empty list rather than null.
        objectNode.get("identifier")?.apply {
            val items = mutableListOf<String>()
            for (node in this) {
                val nodeValue = node.asText()
                items.add(nodeValue)
            }
            identifier = items
        }
        // apply returns its non-null receiver, so the run branch below fires only when 'name' is
        // absent. An empty array is accepted and gives an empty list.
        objectNode.get("name")?.apply {
            val items = ArrayList<WpLocalizableString>(10)
            for (node in this) {
                if (node !is ObjectNode) throw IOException(
                    "JsonParser: Expected an object when parsing " +
                            "WpLocalizableString. Actual: $node")
                val newItem = WpLocalizableStringParser.parse(node)
                items.add(newItem)
            }
            name = items
        } ?: run {
            throw IOException("JsonParser: Property missing when parsing WpEntityData: 'name'")
        }
        objectNode.get("type")?.apply {
            val items = mutableListOf<String>()
            for (node in this) {
                val nodeValue = node.asText()
                items.add(nodeValue)
            }
            type = items
        }
        objectNode.get("url")?.apply {
            url = this.asText()
        }
        // name!! cannot fail, because a missing 'name' has already thrown above.
        return WpEntityData(
            extraProperties,
            id,
            identifier,
            name!!,
            type,
            url,
        )
    }
}
