/*
 * Reads two flags, both false by default, from JSON with Jackson and writes them back. Unlike the
 * sibling parsers, parse never throws for an absent property and uses false instead, so an empty
 * object gives both flags false.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleTypographyResetOptions(val removePublicationDefinedFontSizes: Boolean =
		false, val removePublicationDefinedLineHeights: Boolean = false) {

	companion object {
		fun parse(node: ObjectNode): PublicationStyleTypographyResetOptions {
			return PublicationStyleTypographyResetOptions(
					run {
						val prop = node.get("removePublicationDefinedFontSizes")
						if(prop == null)
							false
						else
							prop.asBoolean()
					},
					run {
						val prop = node.get("removePublicationDefinedLineHeights")
						if(prop == null)
							false
						else
							prop.asBoolean()
					}
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		// Both flags are always written, even when false, so this output parses back to the same
		// values.
		generator.writeFieldName("removePublicationDefinedFontSizes")
		generator.writeBoolean(this.removePublicationDefinedFontSizes)
		generator.writeFieldName("removePublicationDefinedLineHeights")
		generator.writeBoolean(this.removePublicationDefinedLineHeights)
	}
}
