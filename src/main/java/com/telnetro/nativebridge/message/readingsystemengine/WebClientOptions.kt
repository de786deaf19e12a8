/*
 * Converts two boolean web-client settings to and from JSON. serialize writes them as bare
 * name/value pairs into whatever object the caller has already opened on the generator, and parse
 * rebuilds them from an ObjectNode, throwing IOException when either field is absent.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for configuring the web client.
 *
 */
data class WebClientOptions(
    /**
     * Whether requests to native data sources are enabled.
     */
    val enableNativeDataSourceRequests: Boolean,
    /**
     * Whether custom protocols are used for request interception.
     */
    val useCustomProtocolsForRequestInterception: Boolean,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // No writeStartObject or writeEndObject is issued here, so the caller must open and close
        // the enclosing object around this call.
        generator.writeFieldName("enableNativeDataSourceRequests")
        generator.writeBoolean(enableNativeDataSourceRequests)

        generator.writeFieldName("useCustomProtocolsForRequestInterception")
        generator.writeBoolean(useCustomProtocolsForRequestInterception)

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientOptions {
            // Only a missing field throws. A present value is coerced by asBoolean(): text "true"
            // gives true, and an explicit JSON null gives false.
            val enableNativeDataSourceRequests = node.get("enableNativeDataSourceRequests")?.asBoolean() ?: throw IOException(
                "JsonParser: Property missing when parsing WebClientOptions: 'enableNativeDataSourceRequests'"
            )
            val useCustomProtocolsForRequestInterception = node.get("useCustomProtocolsForRequestInterception")?.asBoolean() ?: throw IOException(
                "JsonParser: Property missing when parsing WebClientOptions: 'useCustomProtocolsForRequestInterception'"
            )

            return WebClientOptions(enableNativeDataSourceRequests, useCustomProtocolsForRequestInterception)
        }
    }
}
