/*
 * Rebuilds an AttributeData from the JSON object that writeTo produces. Each of the four keys must
 * be present, and the first missing one throws an IOException naming it.
 */
package app.document

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

object AttributeDataParser {
  @Throws(IOException::class)
  public fun parse(node: ObjectNode): AttributeData {
      val localNameValue = node.get("localName")
      if (localNameValue == null) {
         throw IOException("JsonParser: Property missing when parsing AttributeData: 'localName'")
     } 
     // asText does not check the node type: a number gives its digits, and an object or array
     // gives an empty string.
     val localName = localNameValue.asText()
     val namespaceURIValue = node.get("namespaceURI")
     if (namespaceURIValue == null) {
         throw IOException("JsonParser: Property missing when parsing AttributeData: 'namespaceURI'")
     } 
     // A present JSON null becomes Kotlin null, while a missing key has already thrown above, so
     // the two cases stay distinct.
     val namespaceURI = if (namespaceURIValue.isNull) null
     else namespaceURIValue.asText()
     
     val prefixValue = node.get("prefix")
     if (prefixValue == null) {
         throw IOException("JsonParser: Property missing when parsing AttributeData: 'prefix'")
     } 
     val prefix = if (prefixValue.isNull) null
     else prefixValue.asText()
     
     val valueValue = node.get("value")
     if (valueValue == null) {
         throw IOException("JsonParser: Property missing when parsing AttributeData: 'value'")
     } 
     val value = valueValue.asText()
         
     return AttributeData(localName, namespaceURI, prefix, value)

  }
}
