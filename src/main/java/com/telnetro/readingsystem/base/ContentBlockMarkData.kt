/*
 * Converts a mark over a span of a block's text to and from JSON with Jackson. It follows the same
 * contract as ContentBlockData: serialize writes alphabetically ordered fields without the
 * enclosing braces, and parse needs all four keys present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.document.AttributeData
import java.io.IOException

public data class ContentBlockMarkData(
  val attributes: List<AttributeData>,

  val endOffset: Int,

  val startOffset: Int,

  val type: ContentBlockMarkType
) {

  /**
   * The caller owns the enclosing object braces, as ContentBlockData.serialize does inside its
   * marks array. endOffset is written before startOffset only because of the alphabetical key
   * order.
   */
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("attributes")
    generator.writeStartArray()
    this.attributes.forEach { it ->
      generator.writeStartObject()
      it.writeTo(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("endOffset")
    generator.writeNumber(this.endOffset)
    generator.writeFieldName("startOffset")
    generator.writeNumber(this.startOffset)
    generator.writeFieldName("type")
    this.type.serialize(generator)
  }

  public companion object {

    /**
     * A missing key throws IOException naming it. Key order in the input does not matter.
     */
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): ContentBlockMarkData {
      val rawAttributes = node.get("attributes")
      if (rawAttributes == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'attributes'");
      }
      val attributes = rawAttributes.map {
        if (it is ObjectNode) {
          AttributeData.parse(it)
        } else {
          throw java.io.IOException("JsonParser: Expected an object when parsing AttributeData. Actual: " + it)
        }
      }
      val rawEndOffset = node.get("endOffset")
      if (rawEndOffset == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'endOffset'");
      }
      // Non-numeric offsets become 0 through asInt. No check ties the two offsets together, so
      // startOffset 8 with endOffset 3 is accepted as read.
      val endOffset = rawEndOffset.asInt()
      val rawStartOffset = node.get("startOffset")
      if (rawStartOffset == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'startOffset'");
      }
      val startOffset = rawStartOffset.asInt()
      val rawType = node.get("type")
      if (rawType == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockMarkData: 'type'");
      }
      val type = ContentBlockMarkType.parse(rawType)
      return ContentBlockMarkData(attributes, endOffset, startOffset, type)
    }
  }
}
