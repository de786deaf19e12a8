/*
 * Holds a license key and secret pair, writes them as two JSON string fields and reads them back
 * from an ObjectNode.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReadingSystemEngineLicenseOptions(
    val licenseApiKey: String,
    val licenseApiSecret: String,
) {
    /**
     * Writes only the two fields; the caller must open and close the enclosing object.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("licenseApiKey")
        generator.writeString(licenseApiKey)

        generator.writeFieldName("licenseApiSecret")
        generator.writeString(licenseApiSecret)
    }

    public companion object {
        /**
         * Throws IOException for an absent key. A present key of any node kind is converted with
         * asText, so a numeric value becomes its text.
         */
        public fun parse(node: ObjectNode): ReadingSystemEngineLicenseOptions {
            val licenseApiKey: String
            val licenseApiKeyNode = node.get("licenseApiKey")
            if (licenseApiKeyNode == null) {
                throw IOException(
                    "JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiKey'",
                )
            }
            licenseApiKey = licenseApiKeyNode.asText()

            val licenseApiSecret: String
            val licenseApiSecretNode = node.get("licenseApiSecret")
            if (licenseApiSecretNode == null) {
                throw IOException(
                    "JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiSecret'",
                )
            }
            licenseApiSecret = licenseApiSecretNode.asText()

            return ReadingSystemEngineLicenseOptions(
                licenseApiKey,
                licenseApiSecret,
            )
        }
    }
}
