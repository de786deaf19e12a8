package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Settings for controlling how EPUB content is processed.
 *
 * Default values are provided, so you would only need to change these options for specific use cases.
 * @param addTabIndexToMediaElements Adds a `tabindex` to media elements. Default: `false`.
 * @param horizontalOverflowMathMLStrategy How to handle MathML that is wider than the available space. See [EpubContentOverflowStrategy]. Default: `EpubContentOverflowStrategy.SCROLL`.
 * @param horizontalOverflowMitigationMinFontSize The smallest font size used when mitigating horizontal overflow. Default: `16.0`.
 * @param horizontalOverflowTableStrategy How to handle tables that are wider than the available space. See [EpubContentOverflowStrategy]. Default: `EpubContentOverflowStrategy.SCROLL`.
 * @param skipUnusedImagesInScriptedPublicationCss Skips unused images referenced from the CSS of scripted publications. Default: `false`.
 * @param verticalOverflowMitigationStrategy How to handle content that is taller than the available space. See [EpubContentOverflowStrategy]. Default: `EpubContentOverflowStrategy.SCROLL`.
 */
data class EpubContentProcessingOptions(
  val addTabIndexToMediaElements: Boolean = false,
  val horizontalOverflowMathMLStrategy: EpubContentOverflowStrategy = EpubContentOverflowStrategy.SCROLL,
  val horizontalOverflowMitigationMinFontSize: Double = 16.0,
  val horizontalOverflowTableStrategy: EpubContentOverflowStrategy = EpubContentOverflowStrategy.SCROLL,
  val skipUnusedImagesInScriptedPublicationCss: Boolean = false,
  val verticalOverflowMitigationStrategy: EpubContentOverflowStrategy = EpubContentOverflowStrategy.SCROLL,
  val removeAmbiguitiesOnSSML: Boolean = false,
) {
  companion object {
    /**
     * Every missing field falls back to the constructor default, so parsing `{}` equals
     * `EpubContentProcessingOptions()`.
     */
    fun parse(node: ObjectNode): EpubContentProcessingOptions = EpubContentProcessingOptions(
      addTabIndexToMediaElements = run {
        val field = node.get("addTabIndexToMediaElements")
        field?.asBoolean() ?: false
      },
      horizontalOverflowMathMLStrategy = run {
        val field = node.get("horizontalOverflowMathMLStrategy")
        if (field == null) {
          EpubContentOverflowStrategy.SCROLL
        } else {
          // A JSON null is present, so it goes to `parse` instead of taking the SCROLL default.
          EpubContentOverflowStrategy.parse(field)
        }
      },
      horizontalOverflowMitigationMinFontSize = run {
        val field = node.get("horizontalOverflowMitigationMinFontSize")
        // 16.0 applies only when the field is missing. A present value that Jackson cannot read as
        // a number becomes 0.0 instead.
        field?.asDouble() ?: 16.0
      },
      horizontalOverflowTableStrategy = run {
        val field = node.get("horizontalOverflowTableStrategy")
        if (field == null) {
          EpubContentOverflowStrategy.SCROLL
        } else {
          EpubContentOverflowStrategy.parse(field)
        }
      },
      skipUnusedImagesInScriptedPublicationCss = run {
        val field = node.get("skipUnusedImagesInScriptedPublicationCss")
        // A missing field, or a value that is not a boolean, gives false.
        field?.asBoolean() ?: false
      },
      verticalOverflowMitigationStrategy = run {
        val field = node.get("verticalOverflowMitigationStrategy")
        if (field == null) {
          EpubContentOverflowStrategy.SCROLL
        } else {
          EpubContentOverflowStrategy.parse(field)
        }
      },
      removeAmbiguitiesOnSSML = node.get("removeAmbiguitiesOnSSML")?.asBoolean() ?: false,
    )
  }

  /**
   * Every field is written, defaults included, with no enclosing braces. The caller must open and
   * close the object.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("addTabIndexToMediaElements")
    generator.writeBoolean(addTabIndexToMediaElements)
    generator.writeFieldName("horizontalOverflowMathMLStrategy")
    horizontalOverflowMathMLStrategy.serialize(generator)
    generator.writeFieldName("horizontalOverflowMitigationMinFontSize")
    generator.writeNumber(horizontalOverflowMitigationMinFontSize)
    generator.writeFieldName("horizontalOverflowTableStrategy")
    horizontalOverflowTableStrategy.serialize(generator)
    generator.writeFieldName("skipUnusedImagesInScriptedPublicationCss")
    generator.writeBoolean(skipUnusedImagesInScriptedPublicationCss)
    generator.writeFieldName("verticalOverflowMitigationStrategy")
    verticalOverflowMitigationStrategy.serialize(generator)
    generator.writeFieldName("removeAmbiguitiesOnSSML")
    generator.writeBoolean(removeAmbiguitiesOnSSML)
  }

}
