/*
 * Describes one penalty rule: the CSS properties it covers, its penalty amount, and optional value
 * or numeric conditions, with Jackson read and write. serialize writes only the fields and leaves
 * the enclosing object to the caller. It leaves out the optional condition and the values when
 * they are null. parse requires penalty and properties and leaves absent optional fields null.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomCssValuePenalizerRule(
   /**
     * Apply a rule to properties with a numeric value that matches a numeric comparison.
     */
   val numericValueCondition: CustomCssValuePenalizerNumericCondition? = null,
   /**
     * The amount of penalty for the CSS rule.
     */
   val penalty: Int,
   /**
     * The list of properties the rule applies to.
     */
   val properties: List<CustomCssValuePenalizerRuleProperties>,
   /**
     * Penalty is applied to properties with this value.
     */
   val values: List<String>? = null
) {
   @Throws(IOException::class) fun serialize(generator: JsonGenerator) {
      this.numericValueCondition?.let {
         generator.writeFieldName("numericValueCondition")
         generator.writeStartObject()
         it.serialize(generator)
         generator.writeEndObject()
      }
      generator.writeFieldName("penalty")
      generator.writeNumber(this.penalty)
      generator.writeFieldName("properties")
      generator.writeStartArray()
      // Unlike the numeric condition, properties get no start and end object calls here, so each
      // item's serialize must write a complete array element.
      for (item in this.properties) {
         item.serialize(generator)
      }
      generator.writeEndArray()
      this.values?.let {
         generator.writeFieldName("values")
         generator.writeStartArray()
         for (item in it) {
            generator.writeString(item)
         }
         generator.writeEndArray()
      }
   }

   companion object {
      @Throws(IOException::class) fun parse(jsonNode: ObjectNode): CustomCssValuePenalizerRule {
         val numericValueCondition: CustomCssValuePenalizerNumericCondition? = jsonNode.get("numericValueCondition")?.let {
            val obj: JsonNode = it
            when {
                obj is ObjectNode -> return@let CustomCssValuePenalizerNumericCondition.parse(obj)
                else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerNumericCondition. Actual: " + obj)
            }
         }
         // A present penalty that is not numeric becomes 0 through asInt rather than raising an
         // error, and a fractional value such as 2.7 is truncated to 2.
         val penalty: Int = jsonNode.get("penalty")?.asInt() ?: throw IOException(
            "JsonParser: Property missing when parsing CustomCssValuePenalizerRule: 'penalty'"
         )
         // An empty properties array is accepted and gives an empty list; only a missing key
         // fails.
         val properties: List<CustomCssValuePenalizerRuleProperties> = jsonNode.get("properties")?.map { CustomCssValuePenalizerRuleProperties.parse(it) } ?: throw IOException(
            "JsonParser: Property missing when parsing CustomCssValuePenalizerRule: 'properties'"
         )
         // asText turns each element into text, so a number 12 becomes the string "12".
         val values: List<String>? = jsonNode.get("values")?.map { it.asText() }
         return CustomCssValuePenalizerRule(numericValueCondition, penalty, properties, values)
      }
   }
}
