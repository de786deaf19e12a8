package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.common.WebClientLocation
import java.io.IOException

/*
 * Shared reading and writing steps of the bridge messages, with the same error texts as the
 * messages that spell them out.
 */

/** The value of a property that must be present; JSON null counts as present. */
@Throws(IOException::class)
internal fun ObjectNode.required(name: String, owner: String): JsonNode =
    get(name) ?: throw IOException("JsonParser: Property missing when parsing $owner: '$name'")

/** A present property that must hold an object, described as [of] in the error. */
@Throws(IOException::class)
internal fun ObjectNode.requiredObject(name: String, owner: String, of: String): ObjectNode =
    required(name, owner).asObjectOf(of)

@Throws(IOException::class)
internal fun JsonNode.asObjectOf(of: String): ObjectNode =
    this as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing $of. Actual: $this")

/** Writes "name":{...}, with [body] writing the fields inside the braces. */
@Throws(IOException::class)
internal inline fun JsonGenerator.writeNested(name: String, body: () -> Unit) {
    writeFieldName(name)
    writeStartObject()
    body()
    writeEndObject()
}

/** A location object, its subtype chosen by its "type" value. */
@Throws(IOException::class)
internal fun parseWebClientLocation(node: ObjectNode): WebClientLocation =
    when (val type = node.get("type")?.asText()) {
        "LOCATOR" -> WebClientLocation.Locator.parse(node)
        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node)
        else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$type'")
    }
