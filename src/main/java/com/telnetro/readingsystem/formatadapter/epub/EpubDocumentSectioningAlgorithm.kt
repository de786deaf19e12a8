package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Defines how EPUB documents are split into sections.
 */
sealed interface EpubDocumentSectioningAlgorithm {
  /**
   * `serialize` writes this as the first field.
   */
  val type: EpubDocumentSectioningAlgorithmType

  /**
   * Controls where sections are created using CSS selectors.
   *
   * @param disableSectioningInsideSelector Disables section splitting inside elements matching this CSS selector. Default: `"aside, blockquote, details, dialog, dl, figure, form, math, menu, nav, ol, pre, svg, table, ul"`.
   * @param minimumCharactersPerSection Minimum number of characters per section. Default: `20000`.
   * @param selectors List of selectors defining where sectioning should occur. See [EpubDocumentSectioningSelector]. Default: `null`.
   */
  data class Selector(
    val disableSectioningInsideSelector: String = "aside, blockquote, details, dialog, dl, figure, form, math, menu, nav, ol, pre, svg, table, ul",
    val minimumCharactersPerSection: Int = 20000,
    val selectors: List<EpubDocumentSectioningSelector>? = null,
  ) : EpubDocumentSectioningAlgorithm {
    override val type = EpubDocumentSectioningAlgorithmType.SELECTOR
    companion object {
      /**
       * `type` is not read here. The caller has already chosen Selector.
       */
      fun parse(node: ObjectNode): Selector = Selector(
        disableSectioningInsideSelector = run {
          val field = node.get("disableSectioningInsideSelector")
          if (field == null) {
            "aside, blockquote, details, dialog, dl, figure, form, math, menu, nav, ol, pre, svg, table, ul"
          } else {
            // A JSON null here becomes the text "null", not the default selector list.
            field.asText()
          }
        },
        minimumCharactersPerSection = run {
          val field = node.get("minimumCharactersPerSection")
          // 20000 applies only when the field is missing. A present non-numeric value gives 0.
          field?.asInt() ?: 20000
        },
        selectors = run {
          val field = node.get("selectors")
          if (field == null) {
            null
          } else {
            // A non-array value is not rejected. An object's values are iterated, and a scalar
            // gives an empty list.
            field.map {
              if (it !is ObjectNode) {
                throw IOException(
                  "JsonParser: Expected an object when parsing EpubDocumentSectioningSelector. Actual: $it"
                )
              }
              EpubDocumentSectioningSelector.parse(it)
            }
          }
        },
      )
    }

    override fun serialize(generator: JsonGenerator) {
      generator.writeFieldName("type")
      type.serialize(generator)
      generator.writeFieldName("disableSectioningInsideSelector")
      generator.writeString(disableSectioningInsideSelector)
      generator.writeFieldName("minimumCharactersPerSection")
      generator.writeNumber(minimumCharactersPerSection)
      // Null is left out, so it reads back as null. An empty list is written as [] and reads back
      // as an empty list.
      if (selectors != null) {
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        selectors.forEach {
          generator.writeStartObject()
          it.serialize(generator)
          generator.writeEndObject()
        }
        generator.writeEndArray()
      }
    }

  }

  /**
   * Implementations write only fields, so the caller must write the enclosing braces.
   */
  fun serialize(generator: JsonGenerator)
}
