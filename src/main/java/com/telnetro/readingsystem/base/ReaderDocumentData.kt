/*
 * Carries the serialisable state of a spine document: the sync media formats it belongs to, its
 * spine index, locator, reflow and render flags, and the spine index of its source content
 * document. parse reads six required properties and throws IOException on the first one that is
 * missing. serialize emits the same properties in the same order, as fields of an object the
 * caller has opened and will close.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.locator.SimpleLocatorData
import java.io.IOException

data class ReaderDocumentData(val availableSyncMediaFormats: List<SyncMediaFormat>, val indexInSpine: Int, val locator: SimpleLocatorData, val reflowable: Boolean, val renderable: Boolean, val sourceContentDocumentIndexInSpine: Int) {

	companion object {
		@Throws(IOException::class)
		fun parse(node: ObjectNode): ReaderDocumentData {
			return ReaderDocumentData(
					run {
						val prop = node.get("availableSyncMediaFormats")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'availableSyncMediaFormats'")
						// A non-array node is iterated by its children, so a scalar here gives an
						// empty list instead of an error.
						prop.map({
							node -> SyncMediaFormat.parse(node)
						}
						)
					},
					run {
						val prop = node.get("indexInSpine")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'indexInSpine'")
						// asInt does not reject bad values: a non-numeric node silently becomes 0.
						prop.asInt()
					},
					run {
						val prop = node.get("locator")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'locator'")
						// The locator is the only property whose node type is checked, because
						// SimpleLocatorData.fromJson takes an ObjectNode. An array or string here
						// fails, and the node's text appears in the message.
						if(prop !is ObjectNode)
							throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $prop")
						SimpleLocatorData.fromJson(prop)
					},
					run {
						val prop = node.get("reflowable")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'reflowable'")
						prop.asBoolean()
					},
					run {
						val prop = node.get("renderable")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'renderable'")
						prop.asBoolean()
					},
					run {
						val prop = node.get("sourceContentDocumentIndexInSpine")
						if(prop == null)
							throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'sourceContentDocumentIndexInSpine'")
						prop.asInt()
					}
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("availableSyncMediaFormats")
		generator.writeStartArray()
		for(elem in this.availableSyncMediaFormats) {
			elem.serialize(generator)
		}
		generator.writeEndArray()
		generator.writeFieldName("indexInSpine")
		generator.writeNumber(this.indexInSpine)
		generator.writeFieldName("locator")
		// The locator gets its own object wrapper here, so writeJson runs inside a nested object,
		// which matches the object node that parse requires for this property.
		generator.writeStartObject()
		this.locator.writeJson(generator)
		generator.writeEndObject()
		generator.writeFieldName("reflowable")
		generator.writeBoolean(this.reflowable)
		generator.writeFieldName("renderable")
		generator.writeBoolean(this.renderable)
		generator.writeFieldName("sourceContentDocumentIndexInSpine")
		generator.writeNumber(this.sourceContentDocumentIndexInSpine)
	}
}
