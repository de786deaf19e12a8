/*
 * Holds five string values of a publication style palette and converts them to and from JSON with
 * Jackson. parse reads each named property from an object node and throws IOException as soon as
 * one is missing. It checks them in constructor order, so the first absent name is the one
 * reported. serialize writes the same five names in the same order as field name and string pairs.
 * It opens and closes no object, so the caller must start an object on the generator before
 * calling it and end that object afterwards.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStylePalette(val accent: String, val backgroundDark: String, val backgroundLight: String, val foregroundDark: String, val foregroundLight: String) {

	companion object {
		@Throws(IOException::class)
		fun parse(node: ObjectNode): PublicationStylePalette {
			return PublicationStylePalette(
					run {
						val prop = node.get("accent")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'accent'")
						// asText does not check the node type: a number node yields its digits as
						// text, and a JSON null yields the text "null" instead of failing.
						prop.asText()
					},
					run {
						val prop = node.get("backgroundDark")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'backgroundDark'")
						prop.asText()
					},
					run {
						val prop = node.get("backgroundLight")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'backgroundLight'")
						prop.asText()
					},
					run {
						val prop = node.get("foregroundDark")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'foregroundDark'")
						prop.asText()
					},
					run {
						val prop = node.get("foregroundLight")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'foregroundLight'")
						prop.asText()
					}
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("accent")
		generator.writeString(this.accent)
		generator.writeFieldName("backgroundDark")
		generator.writeString(this.backgroundDark)
		generator.writeFieldName("backgroundLight")
		generator.writeString(this.backgroundLight)
		generator.writeFieldName("foregroundDark")
		generator.writeString(this.foregroundDark)
		generator.writeFieldName("foregroundLight")
		generator.writeString(this.foregroundLight)
	}
}
