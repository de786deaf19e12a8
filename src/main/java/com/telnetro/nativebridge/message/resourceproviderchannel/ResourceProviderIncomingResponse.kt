/*
 * Carries ZIP archive layout information across the native bridge as a response message. The
 * private constructor means the only subclass is the nested FetchZipArchiveInformation, which
 * passes its fixed type string up to NativeBridgeMessage. Its serialize writes the base message
 * fields first. It then writes the whole archive tree inline: chunk descriptors, signature and
 * entries. Its parse rebuilds that tree from an ObjectNode and throws IOException for any missing
 * property, or for a non-object where an object is expected.
 */
package com.telnetro.nativebridge.message.resourceproviderchannel

import bytes.ByteRange
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import app.zip.ZipArchiveInformation
import app.zip.ZipArchiveSignature
import app.zip.ZipEntry2

/**
 * A IResourceProviderIncomingResponse message.
 * This class is abstract. Messages must be only created using the subclasses defined for this class:
 *
 * - {@link FetchZipArchiveInformation}
 *
 */
abstract class ResourceProviderIncomingResponse private constructor(type: String): NativeBridgeMessage(type) {
    /**
     * Adds nothing to NativeBridgeMessage's output. Subclasses call it first, so the base fields
     * come before their own.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * A IResourceProviderFetchZipArchiveInformationResponse message.
     *
     * @property zipArchiveInformation &lt;p&gt;The generated ZIP archive information matching the request.&lt;/p&gt;
     *
     */
    class FetchZipArchiveInformation(
        /**
         * <p>The generated ZIP archive information matching the request.</p>
         */
        val zipArchiveInformation: ZipArchiveInformation,
    ): ResourceProviderIncomingResponse("IResourceProviderFetchZipArchiveInformationResponse") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Must run before the fields below so the base message fields lead the output.
            super.serialize(generator)

            generator.writeFieldName("zipArchiveInformation")
                // Every writeStart call in this method has a matching writeEnd call; this object
                // is closed at 212. Removing or reordering one of the pair leaves the generator in
                // the wrong context and the JSON malformed.
                generator.writeStartObject()
            zipArchiveInformation.let {
                generator.writeFieldName("dataChunkDescriptors")
                generator.writeStartArray()
                // Each descriptor becomes {"start":…,"end":…}. An empty list still writes
                // "dataChunkDescriptors":[], which parse accepts as an empty list, because parse
                // only rejects an absent field.
                for (dataChunksItem in it.dataChunkDescriptors) {
                    generator.writeStartObject()

                    generator.writeFieldName("start")
                    generator.writeNumber(dataChunksItem.start)

                    generator.writeFieldName("end")
                    generator.writeNumber(dataChunksItem.end)

                    generator.writeEndObject()
                }
                generator.writeEndArray()


                generator.writeFieldName("signature")
                    generator.writeStartObject()
                // This inner it shadows the ZipArchiveInformation and refers to the signature.
                // Inside the next let, it refers to the range.
                it.signature.let {
                    generator.writeFieldName("dataChunkIndex")
                    generator.writeNumber(it.dataChunkIndex)

                    generator.writeFieldName("rangeWithinDataChunk")
                        generator.writeStartObject()
                    it.rangeWithinDataChunk.let {
                        generator.writeFieldName("start")
                        generator.writeNumber(it.start)


                            generator.writeFieldName("end")
                            generator.writeNumber(it.end)

                    }
                        generator.writeEndObject()


                    // Written with writeString and read back with asText, so the hash text passes
                    // through unchanged.
                    generator.writeFieldName("sha1Hash")
                    generator.writeString(it.sha1Hash)

                }
                    generator.writeEndObject()


                generator.writeFieldName("zipEntries")
                generator.writeStartArray()
                // Each entry is written as an object with eight fields. parse looks the fields up
                // by name, so their order here does not affect reading.
                for (zipEntriesItem in it.zipEntries) {
                        generator.writeStartObject()

                    generator.writeFieldName("compressedSize")
                    generator.writeNumber(zipEntriesItem.compressedSize)

                    generator.writeFieldName("compressionMethod")
                    generator.writeNumber(zipEntriesItem.compressionMethod)

                    generator.writeFieldName("entrySize")
                    generator.writeNumber(zipEntriesItem.entrySize)

                    generator.writeFieldName("numChunks")
                    generator.writeNumber(zipEntriesItem.numChunks)

                    generator.writeFieldName("path")
                    generator.writeString(zipEntriesItem.path)

                    generator.writeFieldName("startChunkIndex")
                    generator.writeNumber(zipEntriesItem.startChunkIndex)

                    generator.writeFieldName("startOffsetInChunk")
                    generator.writeNumber(zipEntriesItem.startOffsetInChunk)

                    generator.writeFieldName("uncompressedSize")
                    generator.writeNumber(zipEntriesItem.uncompressedSize)

                    generator.writeEndObject()
                }
                generator.writeEndArray()

            }
                // Closes the zipArchiveInformation object opened at 133.
                generator.writeEndObject()

        }

        companion object {
            /**
             * Parses serialized data into an instance of this class.
             *
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchZipArchiveInformation {
                // Every nested level follows one pattern: get the field, require an ObjectNode,
                // then build the value. An absent field leaves the chain null and hits the
                // trailing throw. For example, an omitted field reports "Property missing …
                // 'zipArchiveInformation'". "zipArchiveInformation": 5 reports "Expected an object
                // … Actual: 5". An explicit JSON null is a non-object node, so it takes the second
                // path.
                val zipArchiveInformation = node.get("zipArchiveInformation")?.let {
                    when (it) {
                        is ObjectNode -> it
                        else -> throw IOException(
                            "JsonParser: Expected an object when parsing ZipArchiveInformation. Actual: $it"
                        )
                    }
                }?.let {
                    ZipArchiveInformation(
                        dataChunkDescriptors = it.get("dataChunkDescriptors")?.map {
                            when (it) {
                                is ObjectNode -> ByteRange.parse(it)
                                else -> throw IOException(
                                    "JsonParser: Expected an object when parsing ByteRange. Actual: $it"
                                )
                            }
                        } ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'dataChunkDescriptors'"),
                        signature = it.get("signature")?.let {
                            when (it) {
                                is ObjectNode -> it
                                else -> throw IOException(
                                    "JsonParser: Expected an object when parsing ZipArchiveSignature. Actual: $it"
                                )
                            }
                        }?.let {
                            // Named arguments are evaluated in the order written. When several
                            // fields are missing, the first one reported is dataChunkIndex, then
                            // rangeWithinDataChunk, then sha1Hash.
                            ZipArchiveSignature(
                                dataChunkIndex = it.get("dataChunkIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'dataChunkIndex'"),
                                rangeWithinDataChunk = it.get("rangeWithinDataChunk")?.let {
                                    when (it) {
                                        is ObjectNode -> it
                                        else -> throw IOException(
                                            "JsonParser: Expected an object when parsing ByteRange. Actual: $it"
                                        )
                                    }
                                }?.let {
                                    ByteRange.parse(it)
                                } ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'rangeWithinDataChunk'"),
                                sha1Hash = it.get("sha1Hash")?.asText() ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'sha1Hash'"),
                            )
                        } ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'signature'"),
                        zipEntries = it.get("zipEntries")?.map {
                            // Each entry must be an object, otherwise the parse fails and names
                            // the offending node. Entries are built inline as ZipEntry2 rather
                            // than through a parse helper.
                            when (it) {
                                is ObjectNode -> it
                                else -> throw IOException(
                                    "JsonParser: Expected an object when parsing ZipEntry. Actual: $it"
                                )
                            }.let {
                                // compressedSize and uncompressedSize are read with asLong,
                                // matching the long values the serializer writes, while the other
                                // six fields use asInt. A present but non-numeric value is coerced
                                // rather than rejected, so text such as "abc" becomes 0.
                                ZipEntry2(
                                    compressedSize = it.get("compressedSize")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'compressedSize'"),
                                    compressionMethod = it.get("compressionMethod")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'compressionMethod'"),
                                    entrySize = it.get("entrySize")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'entrySize'"),
                                    numChunks = it.get("numChunks")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'numChunks'"),
                                    path = it.get("path")?.asText() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'path'"),
                                    startChunkIndex = it.get("startChunkIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'startChunkIndex'"),
                                    startOffsetInChunk = it.get("startOffsetInChunk")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'startOffsetInChunk'"),
                                    uncompressedSize = it.get("uncompressedSize")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'uncompressedSize'"),
                                )
                            }
                        } ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'zipEntries'"),
                    )
                } ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'zipArchiveInformation'")

                // By this point every required field at every level has been found, so the message
                // is fully populated.
                return FetchZipArchiveInformation(zipArchiveInformation)
            }
        }
    }
}
