/*
 * Pairs a list of TextAlignment values with a default one and reads and writes them with Jackson.
 * parse throws IOException when either property is absent and passes each element to
 * TextAlignment.parse. serialize writes the list as a JSON array and then the default, as fields
 * inside an object the caller has opened.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleTextAlignmentOptions(val preserved: List<TextAlignment>, val defaultAlignment: TextAlignment) {

	companion object {
		@Throws(IOException::class)
		fun parse(node: ObjectNode): PublicationStyleTextAlignmentOptions {
			return PublicationStyleTextAlignmentOptions(
					run {
						val prop = node.get("preserved")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStyleTextAlignmentOptions: 'preserved'")
						// map iterates the node's children, so a scalar in place of an array
						// yields an empty list.
						prop.map({
							node -> TextAlignment.parse(node)
						}
						)
					},
					run {
						val prop = node.get("defaultAlignment")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStyleTextAlignmentOptions: 'defaultAlignment'")
						TextAlignment.parse(prop)
					}
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("preserved")
		generator.writeStartArray()
		for(elem in this.preserved) {
			elem.serialize(generator)
		}
		generator.writeEndArray()
		generator.writeFieldName("defaultAlignment")
		this.defaultAlignment.serialize(generator)
	}
}
