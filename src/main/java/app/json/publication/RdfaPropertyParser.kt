package app.json.publication

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

object RdfaPropertyParser {

    /**
     * Both keys must exist. A JSON null namespace yields null, but a null name becomes the text
     * "null".
     */
    @JvmStatic
    fun parse(node: ObjectNode): RdfaProperty {
        val name = node["name"]?.asText()
            ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'name'")
        // A JSON null is allowed here; only a missing property is an error.
        val namespaceNode = node["namespace"]
            ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'namespace'")
        val namespace = if (namespaceNode.isNull) null else namespaceNode.asText()
        return RdfaProperty(name, namespace)
    }

}
