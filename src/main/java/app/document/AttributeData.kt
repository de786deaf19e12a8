/*
 * Holds one attribute's name parts and value, writes them as fields of a JSON object the caller
 * opens, and reads them back through AttributeDataParser.
 */
package app.document

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

public data class AttributeData(
  public val localName: String,
  public val namespaceURI: String?,
  public val prefix: String?,
  public val value: String,
) {

  /**
   * Writes only field pairs, with no braces. A null namespaceURI or prefix becomes an explicit
   * JSON null, because the parser throws when a field is absent.
   */
  @Throws(IOException::class)
  public fun writeTo(generator: JsonGenerator) {
      generator.writeFieldName("localName")
      generator.writeString(localName)
      if (namespaceURI != null) {
          generator.writeFieldName("namespaceURI")
          generator.writeString(namespaceURI)
      } else {
          generator.writeNullField("namespaceURI")
      }
      if (prefix != null) {
          generator.writeFieldName("prefix")
          generator.writeString(prefix)
      } else {
          generator.writeNullField("prefix")
      }
      generator.writeFieldName("value")
      generator.writeString(value)
  }

  public companion object {
    /** Reads attribute data written by writeTo; see AttributeDataParser. */
    @JvmStatic
    @Throws(IOException::class)
    public fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): AttributeData = AttributeDataParser.parse(node)
  }
}
