package com.telnetro.nativebridge.message.resourceproviderchannel

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import app.zip.ZipResourceProviderOptions

/**
 * A IResourceProviderOutgoingRequest message.
 * This class is abstract. Messages must be only created using the subclasses defined for this class:
 *
 * - {@link FetchZipArchiveInformation}
 *
 */
abstract class ResourceProviderOutgoingRequest private constructor(type: String): NativeBridgeMessage(type) {
    /**
     * Adds no fields of its own. With the private constructor, only the classes nested in this one
     * can be its subclasses.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * A IResourceProviderFetchZipArchiveInformationRequest message.
     *
     * @property dataSourceId Identifier to the data source to fetch ZIP description from.
     * @property dataSourceSize Size of the data source referenced by {@link dataSourceId}.
     * @property zipResourceProviderOptions Specification of optional extended settings for the zip resource provider.
     *
     */
    class FetchZipArchiveInformation(
        /**
         * Identifier to the data source to fetch ZIP description from.
         */
        val dataSourceId: Int,
        /**
         * Size of the data source referenced by {@link dataSourceId}.
         */
        val dataSourceSize: Long,
        /**
         * Specification of optional extended settings for the zip resource provider.
         */
        val zipResourceProviderOptions: ZipResourceProviderOptions? = null,
    ): ResourceProviderOutgoingRequest("IResourceProviderFetchZipArchiveInformationRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Base-class fields come first, then dataSourceId and dataSourceSize, which are always
            // written.
            super.serialize(generator)

            generator.writeFieldName("dataSourceId")
            generator.writeNumber(dataSourceId)


            generator.writeFieldName("dataSourceSize")
            // dataSourceSize is a Long, so a size past Int range such as 3000000000 bytes is
            // written unchanged, and parse reads it back with asLong().
            generator.writeNumber(dataSourceSize)

            // When the options are null, the key is left out entirely rather than written as JSON
            // null. parse then reads the absent key back as null.
            zipResourceProviderOptions?.let {
                generator.writeFieldName("zipResourceProviderOptions")
                    // The braces are opened and closed here, around the options' own serialize
                    // call.
                    generator.writeStartObject()
                it.let {
                        it.serialize(generator)

                }
                    generator.writeEndObject()

            }
        }

        companion object {
            /**
             * Parses serialized data into an instance of this class.
             *
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchZipArchiveInformation {
                val dataSourceId = node.get("dataSourceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'dataSourceId'")

                val dataSourceSize = node.get("dataSourceSize")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'dataSourceSize'")

                // An absent key gives null options. A key present with JSON null or any other
                // non-object value throws instead.
                val zipResourceProviderOptions = node.get("zipResourceProviderOptions")?.let {
                    when (it) {
                        is ObjectNode -> it
                        else -> throw IOException(
                            "JsonParser: Expected an object when parsing ZipResourceProviderOptions. Actual: $it"
                        )
                    }
                }?.let {
                    ZipResourceProviderOptions.parse(it)
                }

                return FetchZipArchiveInformation(
                    dataSourceId,
                    dataSourceSize,
                    zipResourceProviderOptions,
                )
            }
        }
    }
}
