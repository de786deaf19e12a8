/*
 * Holds one numeric comparison, a comparator plus a number, and converts it to and from JSON with
 * Jackson. serialize writes only the two fields, so the caller must open and close the surrounding
 * object. parse reads both fields from an object node and throws IOException when either key is
 * absent.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomCssValuePenalizerNumericCondition(
   /**
     * The numeric comparator to use.
     */
   val comparator: CustomCssValuePenalizerNumericConditionComparator,
   /**
     * The numeric value to use with the comparator.
     */
   val value: Double
) {
   @Throws(IOException::class) fun serialize(generator: JsonGenerator) {
      generator.writeFieldName("comparator")
      this.comparator.serialize(generator)
      generator.writeFieldName("value")
      generator.writeNumber(this.value)
   }

   companion object {
      @Throws(IOException::class) fun parse(jsonNode: ObjectNode): CustomCssValuePenalizerNumericCondition {
         val comparator: CustomCssValuePenalizerNumericConditionComparator = jsonNode.get("comparator")?.let { CustomCssValuePenalizerNumericConditionComparator.parse(it) } ?: throw IOException(
            "JsonParser: Property missing when parsing CustomCssValuePenalizerNumericCondition: 'comparator'"
         )
         // A present but non-numeric value, or a JSON null, gives asDouble's default of 0.0
         // instead of failing, so only a missing key raises the error.
         val value: Double = jsonNode.get("value")?.asDouble() ?: throw IOException(
            "JsonParser: Property missing when parsing CustomCssValuePenalizerNumericCondition: 'value'"
         )
         return CustomCssValuePenalizerNumericCondition(comparator, value)
      }
   }
}
