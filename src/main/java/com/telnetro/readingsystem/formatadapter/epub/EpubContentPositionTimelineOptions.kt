/*
 * Holds the EPUB options for building a content position timeline, one subclass per unit:
 * characters, documents, pages or words. Each subclass fixes its own unit, has a companion parse
 * that reads a Jackson ObjectNode, and overrides serialize to write to a JsonGenerator.
 * Serialization writes the base fields first and then any mapping options of the subclass. Parsing
 * never reads the "unit" field, so the subclass whose parse is called sets the unit.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Subclasses pass in the unit and give callers no way to set it, so each options object always
 * carries the unit of its subclass.
 */
sealed class EpubContentPositionTimelineOptions(
  val fetchWithLowPriority: Boolean = false,
  val serializedData: String? = null,
  val unit: ContentPositionTimelineUnit,
) {


  class Characters(
    fetchWithLowPriority: Boolean = false,
    serializedData: String? = null,
    val mappingOptions: EpubCharactersContentPositionTimelineMappingOptions = EpubCharactersContentPositionTimelineMappingOptions(),
  ) :
    EpubContentPositionTimelineOptions(
      fetchWithLowPriority = fetchWithLowPriority,
      serializedData = serializedData,
      unit = ContentPositionTimelineUnit.CHARACTERS
    ) {
    companion object {
      /**
       * Missing fields fall back to the constructor defaults: fetchWithLowPriority false,
       * serializedData null and default mapping options.
       */
      fun parse(node: ObjectNode): Characters = Characters(
        fetchWithLowPriority = run {
          val field = node.get("fetchWithLowPriority")
          field?.asBoolean() ?: false
        },
        serializedData = run {
          val field = node.get("serializedData")
          field?.asText()
        },
        mappingOptions = run {
          val field = node.get("mappingOptions")
          if (field == null) {
            EpubCharactersContentPositionTimelineMappingOptions()
          } else {
            // A mappingOptions value that is present but not an object throws an IOException
            // instead of using the default, so bad input fails the parse.
            if (field !is ObjectNode) {
              throw IOException(
                "JsonParser: Expected an object when parsing EpubCharactersContentPositionTimelineMappingOptions. Actual: $field"
              )
            }
            EpubCharactersContentPositionTimelineMappingOptions.parse(field)
          }
        },
      )
    }

    override fun serialize(generator: JsonGenerator) {
      // The base fields come first, then mappingOptions as a nested object, which gives keys in
      // the order fetchWithLowPriority, serializedData, unit, mappingOptions.
      super.serialize(generator)
      generator.writeFieldName("mappingOptions")
      generator.writeStartObject()
      mappingOptions.serialize(generator)
      generator.writeEndObject()
    }

  }

  class Documents(
    fetchWithLowPriority: Boolean = false,
    serializedData: String? = null,
  ) : EpubContentPositionTimelineOptions(
    fetchWithLowPriority = fetchWithLowPriority,
    serializedData = serializedData,
    unit = ContentPositionTimelineUnit.DOCUMENTS
  ) {
    companion object {
      fun parse(node: ObjectNode): Documents = Documents(
        fetchWithLowPriority = run {
          val field = node.get("fetchWithLowPriority")
          field?.asBoolean() ?: false
        },
        serializedData = run {
          val field = node.get("serializedData")
          field?.asText()
        },
      )
    }

    /**
     * Documents adds no fields, so its output holds only the base fields; Pages works the same
     * way.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
    }

  }

  class Pages(
    fetchWithLowPriority: Boolean = false,
    serializedData: String? = null,
  ) : EpubContentPositionTimelineOptions(
    fetchWithLowPriority = fetchWithLowPriority,
    serializedData = serializedData,
    unit = ContentPositionTimelineUnit.PAGES
  ) {
    companion object {
      fun parse(node: ObjectNode): Pages = Pages(
        fetchWithLowPriority = run {
          val field = node.get("fetchWithLowPriority")
          field?.asBoolean() ?: false
        },
        serializedData = run {
          val field = node.get("serializedData")
          field?.asText()
        },
      )
    }

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
    }

  }

  class Words(
    fetchWithLowPriority: Boolean = false,
    serializedData: String? = null,
    val mappingOptions: EpubWordsContentPositionTimelineMappingOptions = EpubWordsContentPositionTimelineMappingOptions(),
  ) : EpubContentPositionTimelineOptions(
    fetchWithLowPriority = fetchWithLowPriority,
    serializedData = serializedData,
    unit = ContentPositionTimelineUnit.WORDS
  ) {
    companion object {
      fun parse(node: ObjectNode): Words = Words(
        fetchWithLowPriority = run {
          val field = node.get("fetchWithLowPriority")
          field?.asBoolean() ?: false
        },
        serializedData = run {
          val field = node.get("serializedData")
          field?.asText()
        },
        mappingOptions = run {
          // Same handling as Characters: if the field is absent, the default Words mapping options
          // are used, and a value that is not an object throws.
          val field = node.get("mappingOptions")
          if (field == null) {
            EpubWordsContentPositionTimelineMappingOptions()
          } else {
            if (field !is ObjectNode) {
              throw IOException(
                "JsonParser: Expected an object when parsing EpubWordsContentPositionTimelineMappingOptions. Actual: $field"
              )
            }
            EpubWordsContentPositionTimelineMappingOptions.parse(field)
          }
        },
      )
    }

    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("mappingOptions")
      generator.writeStartObject()
      mappingOptions.serialize(generator)
      generator.writeEndObject()
    }

  }

  /**
   * Writes only field names and values, so the caller must open and close the enclosing JSON
   * object. For example, Pages(serializedData = null) writes just fetchWithLowPriority and unit.
   */
  open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("fetchWithLowPriority")
    generator.writeBoolean(fetchWithLowPriority)
    // A null serializedData writes no key at all, and parse reads an absent key back as null.
    if (serializedData != null) {
      generator.writeFieldName("serializedData")
      generator.writeString(serializedData)
    }
    generator.writeFieldName("unit")
    // The unit is written for readers of the output, but no parse method here reads it back.
    unit.serialize(generator)
  }

}
