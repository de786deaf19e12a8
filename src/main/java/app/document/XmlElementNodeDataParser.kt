/*
 * Rebuilds an XML element tree from JSON. Attributes go through AttributeDataParser, and each
 * child is dispatched on its nodeType string: elements recurse into this parser and text nodes are
 * built inline. Every expected key must be present or an IOException is thrown, while namespaceURI
 * and prefix may be JSON null.
 */
package app.document

import com.fasterxml.jackson.databind.node.ObjectNode
import app.insets.ObjectHelpers
import java.io.IOException

object XmlElementNodeDataParser {
  @Throws(IOException::class)
  public fun parse(node: ObjectNode): XmlElementNodeData {
      val attributesValue = node.get("attributes")
      if (attributesValue == null) {
         throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'attributes'")
     } 
     // Every attribute element must be a JSON object; any other element throws, with the node
     // appended to the message.
     val attributes = attributesValue.map { value -> if (value !is ObjectNode) throw
     IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing AttributeData. Actual: ",
     value)) else        AttributeDataParser.parse(value) }
     
     val childNodesValue = node.get("childNodes")
     if (childNodesValue == null) {
         throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'childNodes'")
     } 
     val childNodes = childNodesValue.map { nodeValue -> if (nodeValue !is ObjectNode) throw
     IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing NodeData. Actual: ",
     nodeValue)) else {
        // nodeType is read as text, so a JSON 1 and a "1" both pick the element branch. A child
        // with no nodeType throws.
        val subtypeNode = (nodeValue.get("nodeType") ?: throw IOException("JsonParser: Property missing when parsing NodeData: 'nodeType'")).asText()
        // Example: a child {"nodeType":3,"data":"hi"} becomes TextNodeData("hi"). A nodeType of 1
        // recurses into parse, so the nesting follows the JSON's own depth, and any other value
        // throws.
        when (subtypeNode) {
          "1" -> XmlElementNodeDataParser.parse(nodeValue)
          "3" -> {
            val dataValue = nodeValue.get("data")
            if (dataValue == null) {
                throw IOException("JsonParser: Property missing when parsing TextNodeData: 'data'")
            } 
            val data = dataValue.asText()
                
            TextNodeData(data)
          }
          else -> throw IOException(ObjectHelpers.appendCharSuffix('\'', "JsonParser: Unknown subtype value when parsing NodeData: '", subtypeNode))
        }
     } }
     
     val namespaceUriValue = node.get("namespaceURI")
     if (namespaceUriValue == null) {
         throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'namespaceURI'")
     } 
     val namespaceUri = if (namespaceUriValue.isNull) null
     else namespaceUriValue.asText()
     
     val nodeNameValue = node.get("nodeName")
     if (nodeNameValue == null) {
         throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'nodeName'")
     } 
     val nodeName = nodeNameValue.asText()
     
     val prefixValue = node.get("prefix")
     if (prefixValue == null) {
         throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'prefix'")
     } 
     val prefix = if (prefixValue.isNull) null
     else prefixValue.asText()
         
     // Both mapped lists are copied into new ArrayLists before they are handed to the
     // XmlElementNodeData constructor.
     return XmlElementNodeData(ArrayList(attributes), ArrayList(childNodes), namespaceUri, nodeName, prefix)

  }
}
