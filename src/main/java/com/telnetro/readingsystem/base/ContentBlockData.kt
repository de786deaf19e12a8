/*
 * Converts a tree of content blocks to and from JSON through Jackson, using the generator for
 * output and an already-read ObjectNode tree for input. serialize emits one block's fields in
 * alphabetical key order and recurses into children and marks. parse rebuilds the same shape the
 * same way. The two sides are meant to round-trip, because serialize always emits every key and
 * writes explicit nulls for parentId and resourceHrefs, which is what parse's presence checks
 * demand. Nested blocks, marks and attributes each delegate to their own type's serializer or
 * parser.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.document.AttributeData
import java.io.IOException

public data class ContentBlockData(
  val attributes: List<AttributeData>,

  val blockClass: ContentBlockClass,

  val blockType: ContentBlockDataBlockType,

  val children: List<ContentBlockData>,

  val id: Int,

  val marks: List<ContentBlockMarkData>,

  val parentId: Int?,

  val resourceHrefs: List<String>?,

  val textContent: String
) {

  /**
   * Writes only this block's field/value pairs, never its own braces, so the caller must call
   * writeStartObject before and writeEndObject after, as the children loop below does for each
   * nested block.
   */
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("attributes")
    generator.writeStartArray()
    // Each attribute gets its own object braces written here, around whatever
    // AttributeData.writeTo emits for it.
    this.attributes.forEach { it ->
      generator.writeStartObject()
      it.writeTo(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("blockClass")
    this.blockClass.serialize(generator)
    generator.writeFieldName("blockType")
    this.blockType.serialize(generator)
    generator.writeFieldName("children")
    generator.writeStartArray()
    // Recurses depth-first, so a block's whole subtree is written inside its "children" array
    // before "id" is written.
    this.children.forEach {
      generator.writeStartObject();
      it.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("id")
    generator.writeNumber(this.id)
    generator.writeFieldName("marks")
    generator.writeStartArray()
    this.marks.forEach {
      generator.writeStartObject();
      it.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    // parentId is written as an explicit null rather than left out, because parse rejects a
    // missing key. For example, 7 gives "parentId":7 and null gives "parentId":null, and both read
    // back unchanged.
    if (this.parentId != null) {
      generator.writeFieldName("parentId")
      generator.writeNumber(this.parentId)
    } else {
      generator.writeNullField("parentId")
    }
    if (this.resourceHrefs != null) {
      generator.writeFieldName("resourceHrefs")
      generator.writeStartArray()
      // Writes each href as a JSON string, keeping list order.
      this.resourceHrefs.forEach(generator::writeString)
      generator.writeEndArray()
    } else {
      generator.writeNullField("resourceHrefs")
    }
    generator.writeFieldName("textContent")
    generator.writeString(this.textContent)
  }

  public companion object {

    /**
     * Requires every key to be present and throws IOException naming the first missing one. The
     * order of keys in the JSON does not matter, because each is looked up by name.
     */
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): ContentBlockData {
      val rawAttributes = node.get("attributes")
      if (rawAttributes == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'attributes'");
      }
      // Iterating a JsonNode yields array elements, so any element that is not an object fails. A
      // scalar value yields no elements and becomes an empty list instead of an error.
      val attributes = rawAttributes.map {
        if (it is ObjectNode) {
          AttributeData.parse(it)
        } else {
          throw java.io.IOException("JsonParser: Expected an object when parsing AttributeData. Actual: " + it)
        }
      }
      val rawBlockClass = node.get("blockClass")
      if (rawBlockClass == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'blockClass'");
      }
      val blockClass = ContentBlockClass.parse(rawBlockClass)
      val rawBlockType = node.get("blockType")
      if (rawBlockType == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'blockType'");
      }
      val blockType = ContentBlockDataBlockType.parse(rawBlockType)
      val rawChildren = node.get("children")
      if (rawChildren == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'children'");
      }
      // Recursion rebuilds the full subtree. Children's parentId values are taken as read and are
      // not checked against this block's id.
      val children = rawChildren.map {
        if (it is ObjectNode) {
          ContentBlockData.parse(it)
        } else {
          throw java.io.IOException("JsonParser: Expected an object when parsing ContentBlockData. Actual: " + it)
        }
      }
      val rawId = node.get("id")
      if (rawId == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'id'");
      }
      // asInt is lenient: a non-numeric value becomes 0 instead of raising an error, and the same
      // holds for the other integer fields.
      val id = rawId.asInt()
      val rawMarks = node.get("marks")
      if (rawMarks == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'marks'");
      }
      val marks = rawMarks.map {
        if (it is ObjectNode) {
          ContentBlockMarkData.parse(it)
        } else {
          throw java.io.IOException("JsonParser: Expected an object when parsing ContentBlockMarkData. Actual: " + it)
        }
      }
      val rawParentId = node.get("parentId")
      if (rawParentId == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'parentId'");
      }
      // Distinguishes a present JSON null, which gives a null parentId, from an absent key, which
      // threw above.
      val parentId = if (rawParentId.isNull) null else rawParentId.asInt()
      val rawResourceHrefs = node.get("resourceHrefs")
      if (rawResourceHrefs == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'resourceHrefs'");
      }
      val resourceHrefs = if (rawResourceHrefs.isNull) null else rawResourceHrefs.map { it.asText() }
      val rawTextContent = node.get("textContent")
      if (rawTextContent == null) {
        throw java.io.IOException("JsonParser: Property missing when parsing ContentBlockData: 'textContent'");
      }
      val textContent = rawTextContent.asText()
      return ContentBlockData(attributes, blockClass, blockType, children, id, marks, parentId, resourceHrefs, textContent)
    }
  }
}
