/*
 * Reads a LocalizableString from the JSON object that writeTo produces. Every key must be present,
 * JSON null is allowed for dir and lang, and a missing key throws IOException.
 */
package app.document

import com.fasterxml.jackson.databind.node.ObjectNode
import app.insets.ObjectHelpers
import java.io.IOException

object LocalizableStringParser {
  @Throws(IOException::class)
  @JvmStatic
  public fun parse(node: ObjectNode): LocalizableString {
      val dirValue = node.get("dir")
      if (dirValue == null) {
         throw IOException("JsonParser: Property missing when parsing LocalizableString: 'dir'")
     } 
     // dir is looked up by its string in TextDirection's byValue map. A string with no entry
     // throws, and the message carries the offending node between quotes.
     val dir = if (dirValue.isNull) null
     else TextDirection.Companion.byValue.value[dirValue.asText()] ?:
     throw IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for TextDirection: '", dirValue, '\''))
     
     val langValue = node.get("lang")
     if (langValue == null) {
         throw IOException("JsonParser: Property missing when parsing LocalizableString: 'lang'")
     } 
     val lang = if (langValue.isNull) null
     else langValue.asText()
     
     val valueValue = node.get("value")
     if (valueValue == null) {
         throw IOException("JsonParser: Property missing when parsing LocalizableString: 'value'")
     } 
     val value = valueValue.asText()
         
     return LocalizableString(dir, lang, value)

  }
}
