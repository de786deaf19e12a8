package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 *
 * This object represents a reference to a specific position within a document.
 */
public data class ContentBlockTargetData(
  /**
   *
   * Denotes which side of the character that the navigation should anchor to.
   */
  val anchorPoint: ContentBlockTargetAnchorPoint,

  /**
   *
   * `charLength` denotes how many characters the target represents.
   */
  val charLength: Int,

  /**
   *
   * `charOffset` denotes which position in the content block's text content the target refers to.
   */
  val charOffset: Int,

  /**
   *
   * A target can refer to a specific content block.
   */
  val contentBlockId: Int,

  /**
   *
   * A target can refer to a specific document.
   */
  val readerDocumentIndexInSpine: Int
) {

  /**
   * Writes the five fields without braces, so the caller must open and close the enclosing object.
   */
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("anchorPoint")
    this.anchorPoint.serialize(generator)
    generator.writeFieldName("charLength")
    generator.writeNumber(this.charLength)
    generator.writeFieldName("charOffset")
    generator.writeNumber(this.charOffset)
    generator.writeFieldName("contentBlockId")
    generator.writeNumber(this.contentBlockId)
    generator.writeFieldName("readerDocumentIndexInSpine")
    generator.writeNumber(this.readerDocumentIndexInSpine)
  }

  public companion object {

    /**
     * All five properties are required, and a missing one throws IOException. Numeric values are
     * read with asInt, which yields 0 for non-numeric input.
     */
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): ContentBlockTargetData {
      val rawAnchorPoint = node.get("anchorPoint")
      if (rawAnchorPoint == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'anchorPoint'");
      }
      val anchorPoint = ContentBlockTargetAnchorPoint.parse(rawAnchorPoint)
      val rawCharLength = node.get("charLength")
      if (rawCharLength == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'charLength'");
      }
      // Together with charOffset this gives a span, for example charOffset 4 with charLength 3
      // covers the characters at positions 4, 5 and 6.
      val charLength = rawCharLength.asInt()
      val rawCharOffset = node.get("charOffset")
      if (rawCharOffset == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'charOffset'");
      }
      val charOffset = rawCharOffset.asInt()
      val rawContentBlockId = node.get("contentBlockId")
      if (rawContentBlockId == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'contentBlockId'");
      }
      val contentBlockId = rawContentBlockId.asInt()
      val rawReaderDocumentIndexInSpine = node.get("readerDocumentIndexInSpine")
      if (rawReaderDocumentIndexInSpine == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockTargetData: 'readerDocumentIndexInSpine'");
      }
      val readerDocumentIndexInSpine = rawReaderDocumentIndexInSpine.asInt()
      // Arguments are positional, so this order must match the constructor's declaration order.
      return ContentBlockTargetData(anchorPoint, charLength, charOffset, contentBlockId, readerDocumentIndexInSpine)
    }
  }
}
