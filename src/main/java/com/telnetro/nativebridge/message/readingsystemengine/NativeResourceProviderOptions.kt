/*
 * Carries the settings for one app resource provider and converts them to and from JSON. serialize
 * writes the five fields in constructor order, with the manifest as an array of objects. The
 * companion parse reads the same names back and turns each array element into a ResourceMetadata,
 * in array order.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.asObjectOf
import com.telnetro.nativebridge.message.required
import resource.ResourceMetadata
import java.io.IOException

/**
 * How the engine reaches a resource provider of the app: its id, the base URL its requests go
 * to, the resources it holds, and how those requests are intercepted.
 */
data class NativeResourceProviderOptions(
    val resourceProviderId: Int,
    val baseUrl: String,
    val resourceManifest: List<ResourceMetadata>,
    val useRequestInterception: Boolean,
    val useCustomProtocolsForRequestInterception: Boolean,
) {
    /** Writes fields only; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("resourceProviderId")
        generator.writeNumber(resourceProviderId)
        generator.writeFieldName("baseUrl")
        generator.writeString(baseUrl)
        generator.writeFieldName("resourceManifest")
        // An empty manifest still writes the field, as "resourceManifest": [], so the field is
        // present for parse.
        generator.writeStartArray()
        resourceManifest.forEach {
            // The object is opened and closed here, so ResourceMetadata.serialize runs inside an
            // open object and adds only its fields.
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("useRequestInterception")
        generator.writeBoolean(useRequestInterception)
        generator.writeFieldName("useCustomProtocolsForRequestInterception")
        generator.writeBoolean(useCustomProtocolsForRequestInterception)
    }

    companion object {
        /**
         * Arguments are positional and must stay in constructor order. The two Boolean flags share
         * a type, so a reordered constructor would swap them without a compile error.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode) = NativeResourceProviderOptions(
            node.required("resourceProviderId", "NativeResourceProviderOptions").asInt(),
            node.required("baseUrl", "NativeResourceProviderOptions").asText(),
            node.required("resourceManifest", "NativeResourceProviderOptions").map {
                ResourceMetadata.parse(it.asObjectOf("ResourceMetadata"))
            },
            node.required("useRequestInterception", "NativeResourceProviderOptions").asBoolean(),
            node.required("useCustomProtocolsForRequestInterception", "NativeResourceProviderOptions").asBoolean(),
        )
    }
}
