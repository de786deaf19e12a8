/*
 * Converts four reading system engine requests (LoadEpub, LoadEpubWithResourceProvider, LoadPdf
 * and CreateNativeSyncMediaPlayer) to and from JSON, each as a subclass of one sealed message
 * type. Each subclass's serialize first lets the base message write its fields. It then writes its
 * own properties as name/value pairs into a JSON object the caller has already opened, and wraps
 * nested options in objects whose fields their own serialize methods fill. Each companion parse
 * reads the same property names back from an ObjectNode and builds the subclass through its
 * constructor. It throws IOException for a missing required property or for a nested value that is
 * not an object, and because properties are looked up by name their order in the input does not
 * matter.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import app.pdf.PdfPublicationOptions
import app.zip.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so a when over this type can cover LoadEpub, LoadEpubWithResourceProvider, LoadPdf and
 * CreateNativeSyncMediaPlayer exhaustively; each passes its own fixed type string up to
 * NativeBridgeMessage.
 */
sealed class ReadingSystemEngineOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing beyond the base message's serialize; every subclass calls it before writing its
     * own fields, so whatever the base writes comes first in the object.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * dataSourceId and dataSourceSize are sent as plain numbers and encryptionMethodNames as a
     * JSON array of strings; zipResourceProviderOptions is the only optional property and defaults
     * to null.
     */
    class LoadEpub(
        val dataSourceId: Int,
        val dataSourceSize: Long,
        val encryptionMethodNames: List<String>,
        val epubReaderPublicationOptions: EpubReaderPublicationOptions,
        val readingSessionOptions: ReadingSessionOptions,
        val zipResourceProviderOptions: ZipResourceProviderOptions? = null,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubRequest") {
        /**
         * Writes properties in constructor order; the generator must already be inside an open
         * object, because only field names and values are written here, never the surrounding
         * braces.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("dataSourceId")
            generator.writeNumber(dataSourceId)
            generator.writeFieldName("dataSourceSize")
            generator.writeNumber(dataSourceSize)
            generator.writeFieldName("encryptionMethodNames")
            generator.writeStartArray()
            // An empty list still produces the property as an empty array, so parse finds it
            // present and returns an empty list.
            for (entry in this.encryptionMethodNames) {
                generator.writeString(entry)
            }
            generator.writeEndArray()
            generator.writeFieldName("epubReaderPublicationOptions")
            // The nested serialize writes only fields, so these start and end object calls supply
            // the braces; Jackson rejects a field name written outside an object, so dropping
            // either call breaks the output.
            generator.writeStartObject()
            this.epubReaderPublicationOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("readingSessionOptions")
            generator.writeStartObject()
            this.readingSessionOptions.serialize(generator)
            generator.writeEndObject()
            // When null the property is left out altogether rather than written as JSON null,
            // which matches parse treating an absent property as null.
            if (this.zipResourceProviderOptions != null) {
                generator.writeFieldName("zipResourceProviderOptions")
                generator.writeStartObject()
                this.zipResourceProviderOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            /**
             * Reads properties in declaration order and stops at the first problem, so the
             * IOException names only the first missing property even when several are absent.
             */
            fun parse(payload: ObjectNode): ReadingSystemEngineOutgoingRequest.LoadEpub {
                // let is called on the companion here only to scope tempValue, and the block's
                // last expression becomes the value. asInt coerces rather than checks: the text
                // "42" gives 42, while an object or the text "abc" gives 0 without error.
                val dataSourceId: Int = let {
                    val tempValue =
                        payload.get("dataSourceId") ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'dataSourceId'")
                    tempValue.asInt()
                }

                // asLong coerces the same way, so a size beyond Int range is kept intact, but a
                // non-numeric value becomes 0.
                val dataSourceSize: Long = let {
                    val tempValue =
                        payload.get("dataSourceSize") ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'dataSourceSize'")
                    tempValue.asLong()
                }

                // JsonNode is iterable: an array yields its elements, an object yields its values
                // and a scalar such as a lone string yields nothing, so a non-array value becomes
                // an empty list rather than an error. Each element is read with asText.
                val encryptionMethodNames: List<String> = run {
                    val tempValue = payload.get("encryptionMethodNames") ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'encryptionMethodNames'")
                    tempValue.map { value -> value.asText() }
                }

                // Only an ObjectNode is accepted; an array, a scalar or an explicit JSON null
                // leads to the IOException below, and the nested parse handles the object's own
                // fields.
                val epubReaderPublicationOptions: EpubReaderPublicationOptions = let {
                    val tempValue =
                        payload.get("epubReaderPublicationOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'epubReaderPublicationOptions'")
                    if (tempValue is ObjectNode) {
                        EpubReaderPublicationOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: $tempValue")
                    }
                }

                val readingSessionOptions: ReadingSessionOptions = let {
                    val tempValue =
                        payload.get("readingSessionOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'readingSessionOptions'")
                    if (tempValue is ObjectNode) {
                        ReadingSessionOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: $tempValue")
                    }
                }

                // Unlike the required properties, absence is allowed here and yields null.
                val zipResourceProviderOptions: ZipResourceProviderOptions? = let {
                    val tempValue = payload.get("zipResourceProviderOptions")
                    if (tempValue == null) {
                        null
                    } else {
                        // payload.get returns a NullNode for an explicit
                        // "zipResourceProviderOptions": null, not Kotlin null, so that input
                        // reaches this check, fails it and throws instead of yielding null.
                        if (tempValue is ObjectNode) {
                            ZipResourceProviderOptions.parse(
                                tempValue,
                            )
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing ZipResourceProviderOptions. Actual: $tempValue")
                        }
                    }
                }

                return ReadingSystemEngineOutgoingRequest.LoadEpub(
                    dataSourceId = dataSourceId,
                    dataSourceSize = dataSourceSize,
                    encryptionMethodNames = encryptionMethodNames,
                    epubReaderPublicationOptions = epubReaderPublicationOptions,
                    readingSessionOptions = readingSessionOptions,
                    zipResourceProviderOptions = zipResourceProviderOptions,
                )
            }
        }
    }

    /**
     * Unlike LoadEpub it has no dataSourceId, dataSourceSize or list of encryption method names,
     * and none of its five properties is optional.
     */
    class LoadEpubWithResourceProvider(
        val epubReaderPublicationOptions: EpubReaderPublicationOptions,
        val readingSessionOptions: ReadingSessionOptions,
        val resourceProviderOptions: NativeResourceProviderOptions,
        val ocfHashSignature: String,
        val enableBuiltinEncryptionMethods: Boolean,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubWithResourceProviderRequest") {
        /**
         * Always writes all five properties: the three option objects first, then the two scalars.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("epubReaderPublicationOptions")
            generator.writeStartObject()
            this.epubReaderPublicationOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("readingSessionOptions")
            generator.writeStartObject()
            this.readingSessionOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("resourceProviderOptions")
            generator.writeStartObject()
            this.resourceProviderOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("ocfHashSignature")
            generator.writeString(this.ocfHashSignature)
            generator.writeFieldName("enableBuiltinEncryptionMethods")
            generator.writeBoolean(this.enableBuiltinEncryptionMethods)
        }

        companion object {
            /**
             * Follows the same pattern as LoadEpub.parse but has no optional property, so a
             * missing name among the five throws IOException.
             */
            fun parse(payload: ObjectNode): ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider {
                val epubReaderPublicationOptions: EpubReaderPublicationOptions = let {
                    val tempValue =
                        payload.get("epubReaderPublicationOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'epubReaderPublicationOptions'")
                    if (tempValue is ObjectNode) {
                        EpubReaderPublicationOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: $tempValue")
                    }
                }

                val readingSessionOptions: ReadingSessionOptions = let {
                    val tempValue =
                        payload.get("readingSessionOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'readingSessionOptions'")
                    if (tempValue is ObjectNode) {
                        ReadingSessionOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: $tempValue")
                    }
                }

                val resourceProviderOptions: NativeResourceProviderOptions = let {
                    val tempValue =
                        payload.get("resourceProviderOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'resourceProviderOptions'")
                    if (tempValue is ObjectNode) {
                        NativeResourceProviderOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing NativeResourceProviderOptions. Actual: $tempValue")
                    }
                }

                // asText returns the text form of a number or boolean, so a numeric
                // ocfHashSignature such as 12 becomes the string "12" instead of failing.
                val ocfHashSignature: String = let {
                    val tempValue = payload.get("ocfHashSignature") ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'ocfHashSignature'")
                    tempValue.asText()
                }

                // asBoolean reads JSON true, the text "true" or a nonzero integer as true and
                // every other value as false without error; only a missing property throws.
                val enableBuiltinEncryptionMethods: Boolean = let {
                    val tempValue =
                        payload.get("enableBuiltinEncryptionMethods") ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'enableBuiltinEncryptionMethods'")
                    tempValue.asBoolean()
                }

                return ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider(
                    epubReaderPublicationOptions = epubReaderPublicationOptions,
                    readingSessionOptions = readingSessionOptions,
                    resourceProviderOptions = resourceProviderOptions,
                    ocfHashSignature = ocfHashSignature,
                    enableBuiltinEncryptionMethods = enableBuiltinEncryptionMethods,
                )
            }
        }
    }

    /**
     * Unlike the other requests, pdfPublicationOptions is serialized and parsed field by field
     * inside this class rather than through methods of its own type.
     */
    class LoadPdf(
        val dataSourceId: Int,
        val dataSourceSize: Long,
        val readingSessionOptions: ReadingSessionOptions,
        val pdfPublicationOptions: PdfPublicationOptions,
        val pdfReaderPublicationOptions: PdfReaderPublicationOptions,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadPdfRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("dataSourceId")
            generator.writeNumber(dataSourceId)
            generator.writeFieldName("dataSourceSize")
            generator.writeNumber(dataSourceSize)
            generator.writeFieldName("readingSessionOptions")
            generator.writeStartObject()
            this.readingSessionOptions.serialize(generator)
            generator.writeEndObject()
            // The four PDF publication fields are written inline, and all four always appear, even
            // when their values equal the defaults parse would fill in.
            generator.writeFieldName("pdfPublicationOptions")
            generator.writeStartObject()
            this.pdfPublicationOptions.let { options ->
                generator.writeFieldName("chunkSize")
                generator.writeNumber(options.chunkSize)
                generator.writeFieldName("disableFontFace")
                generator.writeBoolean(options.disableFontFace)
                generator.writeFieldName("enableDeterministicChunkRequests")
                generator.writeBoolean(options.enableDeterministicChunkRequests)
                val password = options.password
                // A null password is written as an explicit JSON null, which parse maps back to
                // null through its isNull check, so null survives the round trip.
                if (password != null) {
                    generator.writeFieldName("password")
                    generator.writeString(password)
                } else {
                    generator.writeNullField("password")
                }
            }
            generator.writeEndObject()
            generator.writeFieldName("pdfReaderPublicationOptions")
            generator.writeStartObject()
            this.pdfReaderPublicationOptions.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Inside the pdfPublicationOptions block, payload and tempValue are declared again for
             * the nested node and shadow the outer names; this suppression silences that warning.
             */
            @Suppress("NAME_SHADOWING")
            fun parse(payload: ObjectNode): ReadingSystemEngineOutgoingRequest.LoadPdf {
                val dataSourceId: Int = let {
                    val tempValue =
                        payload.get("dataSourceId") ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'dataSourceId'")
                    tempValue.asInt()
                }

                val dataSourceSize: Long = let {
                    val tempValue =
                        payload.get("dataSourceSize") ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'dataSourceSize'")
                    tempValue.asLong()
                }

                val readingSessionOptions: ReadingSessionOptions = let {
                    val tempValue =
                        payload.get("readingSessionOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'readingSessionOptions'")
                    if (tempValue is ObjectNode) {
                        ReadingSessionOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: $tempValue")
                    }
                }

                val pdfPublicationOptions: PdfPublicationOptions = let {
                    val tempValue =
                        payload.get("pdfPublicationOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'pdfPublicationOptions'")
                    if (tempValue is ObjectNode) {
                        // From here payload means the nested options object, so each get below
                        // reads the PDF options' fields, not the request's.
                        run {
                            val payload = tempValue as ObjectNode
                            // Absent properties fall back to defaults: chunkSize 128000, both
                            // flags false and password null. An explicit JSON null is a NullNode
                            // rather than absent, so {"chunkSize": null} yields asInt 0 instead of
                            // 128000, while a null password still becomes null through isNull.
                            PdfPublicationOptions(
                                chunkSize = payload.get("chunkSize")?.let { tempValue -> tempValue.asInt() } ?: 128000,
                                disableFontFace = payload.get("disableFontFace")?.let { tmepValue -> tmepValue.asBoolean() } ?: false,
                                enableDeterministicChunkRequests = payload.get("enableDeterministicChunkRequests")?.let { tempValue -> tempValue.asBoolean() } ?: false,
                                password = payload.get("password")?.let { tempValue -> if (tempValue.isNull) null else tempValue.asText() },
                            )
                        }
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing PdfPublicationOptions. Actual: $tempValue")
                    }
                }

                // Required like the reading session options; a value that is not an object throws.
                val pdfReaderPublicationOptions: PdfReaderPublicationOptions = let {
                    val tempValue =
                        payload.get("pdfReaderPublicationOptions") ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'pdfReaderPublicationOptions'")
                    if (tempValue is ObjectNode) {
                        PdfReaderPublicationOptions.parse(
                            tempValue,
                        )
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing PdfReaderPublicationOptions. Actual: $tempValue")
                    }
                }

                return ReadingSystemEngineOutgoingRequest.LoadPdf(
                    dataSourceId = dataSourceId,
                    dataSourceSize = dataSourceSize,
                    readingSessionOptions = readingSessionOptions,
                    pdfPublicationOptions = pdfPublicationOptions,
                    pdfReaderPublicationOptions = pdfReaderPublicationOptions,
                )
            }
        }
    }

    /**
     * syncMediaFormat is the only nested value not wrapped in a start and end object pair, and
     * readerDocumentIndexes travels as an array of integers.
     */
    class CreateNativeSyncMediaPlayer(
        val playerId: Int,
        val syncMediaTimelineId: Int,
        val syncMediaFormat: SyncMediaFormat,
        val publicationHashSignature: String,
        val readerDocumentIndexes: List<Int>,
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineCreateNativeSyncMediaPlayerRequest") {
        /**
         * Writes the five properties in constructor order after the base message's fields.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            // No braces are written around this value, so SyncMediaFormat.serialize has to write
            // exactly one JSON value after the field name, or the generator rejects the next field
            // name.
            generator.writeFieldName("syncMediaFormat")
            this.syncMediaFormat.serialize(generator)
            generator.writeFieldName("publicationHashSignature")
            generator.writeString(this.publicationHashSignature)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            for (entry in this.readerDocumentIndexes) {
                generator.writeNumber(entry)
            }
            generator.writeEndArray()
        }

        companion object {
            /**
             * Reads the five properties in declaration order and throws IOException at the first
             * one missing.
             */
            fun parse(payload: ObjectNode): ReadingSystemEngineOutgoingRequest.CreateNativeSyncMediaPlayer {
                val playerId: Int = let {
                    val tempValue =
                        payload.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: 'playerId'")
                    tempValue.asInt()
                }

                val syncMediaTimelineId: Int = let {
                    val tempValue =
                        payload.get("syncMediaTimelineId") ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: 'syncMediaTimelineId'")
                    tempValue.asInt()
                }

                // Any node type is handed to SyncMediaFormat.parse without an ObjectNode check, so
                // that method alone decides which shapes it accepts.
                val syncMediaFormat: SyncMediaFormat = let {
                    val tempValue =
                        payload.get("syncMediaFormat") ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: 'syncMediaFormat'")
                    SyncMediaFormat.parse(
                        tempValue,
                    )
                }

                val publicationHashSignature: String = let {
                    val tempValue =
                        payload.get("publicationHashSignature") ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: 'publicationHashSignature'")
                    tempValue.asText()
                }

                // Iterates like encryptionMethodNames: each array element goes through asInt, so a
                // non-numeric element becomes 0 and a scalar in place of the array gives an empty
                // list.
                val readerDocumentIndexes: List<Int> = run {
                    val tempValue = payload.get("readerDocumentIndexes") ?: throw IOException("JsonParser: Property missing when parsing CreateNativeSyncMediaPlayer: 'readerDocumentIndexes'")
                    tempValue.map { value -> value.asInt() }
                }

                return ReadingSystemEngineOutgoingRequest.CreateNativeSyncMediaPlayer(
                    playerId = playerId,
                    syncMediaTimelineId = syncMediaTimelineId,
                    syncMediaFormat = syncMediaFormat,
                    publicationHashSignature = publicationHashSignature,
                    readerDocumentIndexes = readerDocumentIndexes,
                )
            }
        }
    }
}
