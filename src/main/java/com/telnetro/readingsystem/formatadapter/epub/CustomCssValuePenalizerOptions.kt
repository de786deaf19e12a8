/*
 * Groups three lists of penalizer rules, for fragmentation, orphans and widows, and maps them to
 * and from JSON. serialize writes each list as a named array and wraps every rule in its own start
 * and end object, because the rule writes only its fields. The caller still owns the enclosing
 * object. parse mirrors this and treats a missing list as empty.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomCssValuePenalizerOptions(
   val fragmentation: List<CustomCssValuePenalizerRule> = emptyList(), val orphans: List<CustomCssValuePenalizerRule> = emptyList(), val widows: List<CustomCssValuePenalizerRule> = emptyList()
) {
   /**
    * All three arrays are always written, so an empty list serializes as [] rather than being left
    * out.
    */
   @Throws(IOException::class) fun serialize(generator: JsonGenerator) {
      generator.writeFieldName("fragmentation")
      generator.writeStartArray()
      for (item in this.fragmentation) {
         generator.writeStartObject()
         item.serialize(generator)
         generator.writeEndObject()
      }
      // Close the previous array and open the next one
      generator.writeEndArray()
      generator.writeFieldName("orphans")
      generator.writeStartArray()
      for (item in this.orphans) {
         generator.writeStartObject()
         item.serialize(generator)
         generator.writeEndObject()
      }
      generator.writeEndArray()
      generator.writeFieldName("widows")
      generator.writeStartArray()
      for (item in this.widows) {
         generator.writeStartObject()
         item.serialize(generator)
         generator.writeEndObject()
      }
      generator.writeEndArray()
   }

   companion object {
      @Throws(IOException::class) fun parse(jsonNode: ObjectNode): CustomCssValuePenalizerOptions {
         // map over a JsonNode iterates array elements. On an object node it iterates the field
         // values, and a scalar or JSON null yields an empty list, so only the element type is
         // checked.
         val fragmentation: List<CustomCssValuePenalizerRule> = jsonNode.get("fragmentation")?.map {
            val obj: JsonNode = it
            when {
                // Any element that is not an object, such as a string or a number, ends the whole
                // parse with an IOException that names the offending node.
                obj is ObjectNode -> return@map CustomCssValuePenalizerRule.parse(obj)
                else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: " + obj)
            }
         } ?: emptyList()
         val orphans: List<CustomCssValuePenalizerRule> = jsonNode.get("orphans")?.map {
            val obj: JsonNode = it
            when {
                obj is ObjectNode -> return@map CustomCssValuePenalizerRule.parse(obj)
                else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: " + obj)
            }
         } ?: emptyList()
         val widows: List<CustomCssValuePenalizerRule> = jsonNode.get("widows")?.map {
            val obj: JsonNode = it
            when {
                obj is ObjectNode -> return@map CustomCssValuePenalizerRule.parse(obj)
                else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: " + obj)
            }
         } ?: emptyList()
         return CustomCssValuePenalizerOptions(fragmentation, orphans, widows)
      }
   }
}
