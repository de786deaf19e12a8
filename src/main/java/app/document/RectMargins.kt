/*
 * Four edge lengths, each written as its own nested JSON object and read back through
 * RectMarginsParser by way of the companion.
 */
package app.document

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

public data class RectMargins(
  public val left: Length,
  public val top: Length,
  public val right: Length,
  public val bottom: Length,
) {

  @Throws(IOException::class)
  public fun writeTo(generator: JsonGenerator) {
      // The braces for each edge are written here, and the edge's own writeTo runs between them.
      // The order is left, top, right, bottom, and the outer object is still the caller's to open
      // and close.
      generator.writeFieldName("left")
      generator.writeStartObject()
      left.writeTo(generator)
      generator.writeEndObject()
      generator.writeFieldName("top")
      generator.writeStartObject()
      top.writeTo(generator)
      generator.writeEndObject()
      generator.writeFieldName("right")
      generator.writeStartObject()
      right.writeTo(generator)
      generator.writeEndObject()
      generator.writeFieldName("bottom")
      generator.writeStartObject()
      bottom.writeTo(generator)
      generator.writeEndObject()
  }

  public companion object {
    /** Reads margins written by writeTo; see RectMarginsParser. */
    @JvmStatic
    @Throws(IOException::class)
    public fun parseRectMargins(node: com.fasterxml.jackson.databind.node.ObjectNode): RectMargins =
      RectMarginsParser.parseRectMargins(node)
  }
}
