/*
 * Defines the responses to reading system engine load and media-player requests, each convertible
 * to JSON through a JsonGenerator and back from a Jackson ObjectNode. On the write side, serialize
 * on a subclass runs the base NativeBridgeMessage serialization first and then appends its own
 * fields. Nested objects are handed to the publication types and to the private extension
 * functions at the end of the file. On the read side, each companion parse looks up the top-level
 * names its serialize writes by key, so field order in the input does not matter. Parsing throws
 * IOException at the first absent property or wrong node kind, so no partly built response is
 * returned.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import la.XmlEncryptionEntry
import app.json.publication.ContentDocumentData
import app.json.publication.ContentDocumentDataParser
import app.json.publication.ContentLayout
import app.json.publication.PageProgressionDirection
import app.json.publication.PdfPublicationMetadataType
import app.json.publication.PreferredFlowMode
import app.json.publication.PreferredOrientation
import app.json.publication.PreferredSyntheticSpreadBehavior
import app.json.publication.PublicationMetadataItem
import app.json.publication.PublicationMetadataItemParser
import app.reader7.ReaderUiUtils
import rj.EpubPublication
import rj.PdfPublication
import app.state.PdfPublicationMetadataData

/**
 * Each subclass passes a fixed message type string to NativeBridgeMessage, and because the class
 * is sealed, a when over a response can be exhaustive.
 */
public sealed class ReadingSystemEngineIncomingResponse(
    type: String,
) : NativeBridgeMessage(type) {
    /**
     * Adds nothing of its own. Subclasses call super.serialize before writing anything, so
     * whatever the base class writes always precedes their fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Response to a PDF load, carrying reader-side publication data, the PDF publication and an
     * integer publicationId written as a plain JSON number.
     */
    class LoadPdf(
        val readerPublication: ReaderPublicationData,
        val publication: PdfPublication,
        val publicationId: Int,
    ) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadPdfResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The extension serialize for ReaderPublicationData writes only field contents, so the
            // braces are opened and closed here. The same wrapping is placed around
            // publication.writeJson below.
            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            readerPublication.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("publication")
            generator.writeStartObject()
            publication.writeJson(generator)
            generator.writeEndObject()

            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        public companion object {
            /**
             * Builds the PdfPublication field by field from the nested publication object instead
             * of delegating to a single parser, then builds its metadata the same way. Each step
             * throws IOException naming the first property that is missing or of the wrong kind.
             */
            public fun parse(node: ObjectNode): ReadingSystemEngineIncomingResponse.LoadPdf {
                val readerPublication: ReaderPublicationData
                val readerPublicationNode = node.get("readerPublication")
                // node.get returns null only for an absent key. An explicit JSON null arrives as a
                // non-null node, so it passes this check and is then rejected by the ObjectNode
                // check below.
                if (readerPublicationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadPdf: 'readerPublication'",
                    )
                }
                // Arrays, strings and numbers are rejected here too, not only JSON null.
                if (readerPublicationNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing ReaderPublicationData. Actual: $readerPublicationNode",
                    )
                }
                readerPublication = ReaderPublicationData.parse(readerPublicationNode as ObjectNode)

                val publication: PdfPublication
                val publicationNode = node.get("publication")
                if (publicationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadPdf: 'publication'",
                    )
                }
                if (publicationNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationData.Pdf. Actual: $publicationNode",
                    )
                }
                val pdfNode = publicationNode as ObjectNode

                val defaultLayout: ContentLayout
                // defaultLayout and the four preference values below are passed to their parsers
                // as raw nodes with no kind check, so checking their shape is left to those
                // parsers.
                val defaultLayoutNode = pdfNode.get("defaultLayout")
                if (defaultLayoutNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'defaultLayout'",
                    )
                }
                defaultLayout = ContentLayout.parse(defaultLayoutNode)

                val hashSignature: String
                val hashSignatureNode = pdfNode.get("hashSignature")
                if (hashSignatureNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'hashSignature'",
                    )
                }
                // asText turns numbers and booleans into their text, so a hashSignature of 123
                // becomes "123" rather than failing.
                hashSignature = hashSignatureNode.asText()

                val pageProgressionDirection: PageProgressionDirection
                val pageProgressionDirectionNode = pdfNode.get("pageProgressionDirection")
                if (pageProgressionDirectionNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'pageProgressionDirection'",
                    )
                }
                pageProgressionDirection = PageProgressionDirection.parse(pageProgressionDirectionNode)

                val preferredFlowMode: PreferredFlowMode
                val preferredFlowModeNode = pdfNode.get("preferredFlowMode")
                if (preferredFlowModeNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'preferredFlowMode'",
                    )
                }
                preferredFlowMode = PreferredFlowMode.parse(preferredFlowModeNode)

                val preferredOrientation: PreferredOrientation
                val preferredOrientationNode = pdfNode.get("preferredOrientation")
                if (preferredOrientationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'preferredOrientation'",
                    )
                }
                preferredOrientation = PreferredOrientation.parse(preferredOrientationNode)

                val preferredSyntheticSpreadBehavior: PreferredSyntheticSpreadBehavior
                val preferredSyntheticSpreadBehaviorNode = pdfNode.get("preferredSyntheticSpreadBehavior")
                if (preferredSyntheticSpreadBehaviorNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'preferredSyntheticSpreadBehavior'",
                    )
                }
                preferredSyntheticSpreadBehavior = PreferredSyntheticSpreadBehavior.parse(preferredSyntheticSpreadBehaviorNode)

                val spine: List<ContentDocumentData>
                val spineNode = pdfNode.get("spine")
                if (spineNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'spine'",
                    )
                }
                // map iterates the node's elements. An array gives one entry per element and an
                // object node gives its field values, while scalar and null nodes have no
                // elements, so they produce an empty spine instead of an error.
                spine =
                    spineNode.map {
                        // Every element must be an object; one non-object element aborts the whole
                        // parse.
                        if (it !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing ContentDocumentData. Actual: $it")
                        }
                        ContentDocumentDataParser.parse(it as ObjectNode)
                    }

                val metadata: PdfPublicationMetadataData
                val metadataNode = pdfNode.get("metadata")
                if (metadataNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing Pdf: 'metadata'",
                    )
                }
                if (metadataNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PdfPublicationMetadataData. Actual: $metadataNode",
                    )
                }
                // From here the metadata fields are read from this nested object, not from the
                // top-level node.
                val metadataObject = metadataNode as ObjectNode

                val all: List<PublicationMetadataItem>
                val allNode = metadataObject.get("all")
                if (allNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing PdfPublicationMetadataData: 'all'",
                    )
                }
                // The three index lists below are read as plain ints and are not compared with the
                // size of all, so a value past its end is accepted here.
                all =
                    allNode.map {
                        if (it !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $it")
                        }
                        PublicationMetadataItemParser.parse(it as ObjectNode)
                    }

                val identifierIndexes: List<Int>
                val identifierIndexesNode = metadataObject.get("identifierIndexes")
                if (identifierIndexesNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing PdfPublicationMetadataData: 'identifierIndexes'",
                    )
                }
                // asInt gives 0 for an element that cannot be read as a number, so [2, "x"]
                // becomes [2, 0]. A non-array value gives an empty list, as with spine.
                identifierIndexes = identifierIndexesNode.map { it.asInt() }

                val languageIndexes: List<Int>
                val languageIndexesNode = metadataObject.get("languageIndexes")
                if (languageIndexesNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing PdfPublicationMetadataData: 'languageIndexes'",
                    )
                }
                languageIndexes = languageIndexesNode.map { it.asInt() }

                val titleIndexes: List<Int>
                val titleIndexesNode = metadataObject.get("titleIndexes")
                if (titleIndexesNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing PdfPublicationMetadataData: 'titleIndexes'",
                    )
                }
                titleIndexes = titleIndexesNode.map { it.asInt() }

                // The metadata type is always PDF_PUBLICATION_METADATA; no type field is read from
                // the input.
                metadata =
                    PdfPublicationMetadataData(
                        all,
                        identifierIndexes,
                        languageIndexes,
                        titleIndexes,
                        PdfPublicationMetadataType.PDF_PUBLICATION_METADATA,
                    )

                // Built only after every nested field has parsed, so a failure leaves no partial
                // publication behind.
                publication =
                    PdfPublication(
                        defaultLayout,
                        hashSignature,
                        pageProgressionDirection,
                        preferredFlowMode,
                        preferredOrientation,
                        preferredSyntheticSpreadBehavior,
                        spine,
                        metadata,
                    )

                val publicationId: Int
                val publicationIdNode = node.get("publicationId")
                if (publicationIdNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadPdf: 'publicationId'",
                    )
                }
                // Read after the whole publication, so a missing id is reported only once all
                // publication fields have parsed. asInt truncates 3.9 to 3 and gives 0 for
                // non-numeric text.
                publicationId = publicationIdNode.asInt()

                return LoadPdf(
                    readerPublication,
                    publication,
                    publicationId,
                )
            }
        }
    }

    /**
     * Response to an EPUB load, with the same three values as LoadPdf but holding an
     * EpubPublication.
     */
    class LoadEpub(
        val readerPublication: ReaderPublicationData,
        val publication: EpubPublication,
        val publicationId: Int,
    ) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadEpubResponse") {
        override fun serialize(generator: JsonGenerator) {
            // The base fields come first, then readerPublication, publication and publicationId,
            // in the same wrapping as LoadPdf.serialize.
            super.serialize(generator)
            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            readerPublication.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("publication")
            generator.writeStartObject()
            publication.writeJson(generator)
            generator.writeEndObject()

            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        public companion object {
            /**
             * Unlike LoadPdf.parse, the publication object is passed whole to
             * ReaderUiUtils.parseEpubData after the object check, so its inner fields are checked
             * there rather than here.
             */
            public fun parse(node: ObjectNode): ReadingSystemEngineIncomingResponse.LoadEpub {
                val readerPublication: ReaderPublicationData
                val readerPublicationNode = node.get("readerPublication")
                if (readerPublicationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpub: 'readerPublication'",
                    )
                }
                if (readerPublicationNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing ReaderPublicationData. Actual: $readerPublicationNode",
                    )
                }
                readerPublication = ReaderPublicationData.parse(readerPublicationNode as ObjectNode)

                val publication: EpubPublication
                val publicationNode = node.get("publication")
                if (publicationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpub: 'publication'",
                    )
                }
                if (publicationNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationData.Epub. Actual: $publicationNode",
                    )
                }
                publication = ReaderUiUtils.parseEpubData(publicationNode as ObjectNode)

                val publicationId: Int
                val publicationIdNode = node.get("publicationId")
                if (publicationIdNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpub: 'publicationId'",
                    )
                }
                // Same conversion rules as LoadPdf: a truncated int, or 0 for text that is not a
                // number.
                publicationId = publicationIdNode.asInt()

                return LoadEpub(
                    readerPublication,
                    publication,
                    publicationId,
                )
            }
        }
    }

    /**
     * EPUB load response that also carries a list of XmlEncryptionEntry values, serialized after
     * the same three fields LoadEpub writes.
     */
    class LoadEpubWithResourceProvider(
        val readerPublication: ReaderPublicationData,
        val publication: EpubPublication,
        val publicationId: Int,
        val xmlEncryptionEntries: List<XmlEncryptionEntry>,
    ) : ReadingSystemEngineIncomingResponse("IReadingSystemEngineLoadEpubWithResourceProviderResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerPublication")
            generator.writeStartObject()
            readerPublication.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("publication")
            generator.writeStartObject()
            publication.writeJson(generator)
            generator.writeEndObject()

            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)

            // An empty list still writes an empty array, so parse always finds the key it
            // requires.
            generator.writeFieldName("xmlEncryptionEntries")
            generator.writeStartArray()
            for (it in xmlEncryptionEntries) {
                generator.writeStartObject()
                // Each entry is wrapped in braces here because writeJson writes only the entry's
                // fields.
                it.writeJson(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        public companion object {
            /**
             * Applies the same checks as LoadEpub.parse to the first three fields, then reads the
             * entry array. A missing xmlEncryptionEntries key throws even when the other fields
             * are valid.
             */
            public fun parse(node: ObjectNode): ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider {
                val readerPublication: ReaderPublicationData
                val readerPublicationNode = node.get("readerPublication")
                if (readerPublicationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'readerPublication'",
                    )
                }
                if (readerPublicationNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing ReaderPublicationData. Actual: $readerPublicationNode",
                    )
                }
                readerPublication = ReaderPublicationData.parse(readerPublicationNode as ObjectNode)

                val publication: EpubPublication
                val publicationNode = node.get("publication")
                if (publicationNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publication'",
                    )
                }
                if (publicationNode !is ObjectNode) {
                    throw IOException(
                        "JsonParser: Expected an object when parsing PublicationData.Epub. Actual: $publicationNode",
                    )
                }
                publication = ReaderUiUtils.parseEpubData(publicationNode as ObjectNode)

                val publicationId: Int
                val publicationIdNode = node.get("publicationId")
                if (publicationIdNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'publicationId'",
                    )
                }
                publicationId = publicationIdNode.asInt()

                val xmlEncryptionEntries: List<XmlEncryptionEntry>
                val xmlEncryptionEntriesNode = node.get("xmlEncryptionEntries")
                if (xmlEncryptionEntriesNode == null) {
                    throw IOException(
                        "JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'xmlEncryptionEntries'",
                    )
                }
                // Entries keep their input order. A non-array value yields no entries, and any
                // non-object element aborts the parse.
                xmlEncryptionEntries =
                    xmlEncryptionEntriesNode.map {
                        if (it !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: $it")
                        }
                        XmlEncryptionEntry.parse(it as ObjectNode)
                    }

                return LoadEpubWithResourceProvider(
                    readerPublication,
                    publication,
                    publicationId,
                    xmlEncryptionEntries,
                )
            }
        }
    }

    /**
     * Acknowledgement with no payload; only the base message fields are written.
     */
    class CreateNativeSyncMediaPlayer() :
        ReadingSystemEngineIncomingResponse("IReadingSystemEngineCreateNativeSyncMediaPlayerResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * The node is not read, so any object, even an empty one, yields a new instance.
             */
            public fun parse(node: ObjectNode): ReadingSystemEngineIncomingResponse.CreateNativeSyncMediaPlayer {
                return CreateNativeSyncMediaPlayer()
            }
        }
    }
}

/**
 * Writes the fields of a reader publication that ReaderPublicationData.parse reads back; the
 * caller opens and closes the enclosing object.
 */
@Throws(IOException::class)
private fun ReaderPublicationData.serialize(generator: JsonGenerator) {
    // Each spine document is enclosed in braces around its serialize call, while the formats and
    // units below are written by their own serialize calls with no wrapping added here.
    generator.writeFieldName("spine")
    generator.writeStartArray()
    for (document in spine) {
        generator.writeStartObject()
        document.serialize(generator)
        generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("availableSyncMediaFormats")
    generator.writeStartArray()
    for (format in availableSyncMediaFormats) {
        format.serialize(generator)
    }
    generator.writeEndArray()
    generator.writeFieldName("availableContentPositionTimelineUnits")
    generator.writeStartArray()
    for (unit in availableContentPositionTimelineUnits) {
        unit.serialize(generator)
    }
    generator.writeEndArray()
    // The key is written in every case, as a string or as an explicit JSON null.
    if (defaultLocatorUrl != null) {
        generator.writeStringField("defaultLocatorUrl", defaultLocatorUrl)
    } else {
        generator.writeNullField("defaultLocatorUrl")
    }
}

/**
 * Writes the fields of an encryption entry that XmlEncryptionEntry.parse reads back; the caller
 * opens and closes the enclosing object.
 */
@Throws(IOException::class)
private fun XmlEncryptionEntry.writeJson(generator: JsonGenerator) {
    generator.writeStringField("uri", uri)
    generator.writeStringField("algorithm", algorithm)
    // Copying the property into a local val lets Kotlin smart-cast it to non-null after the check,
    // which is only guaranteed for local values.
    val compression = compression
    // A null compression writes "compression":null and returns, so no nested object is opened.
    if (compression == null) {
        generator.writeNullField("compression")
        return
    }
    generator.writeFieldName("compression")
    generator.writeStartObject()
    // Each nested value is written as a number or as an explicit null; for example, method 3 with
    // no originalLength gives {"method":3,"originalLength":null}. The ?: branch runs only for a
    // null value, because the let block returns Unit, which is never null.
    compression.method?.let { generator.writeNumberField("method", it) } ?: generator.writeNullField("method")
    compression.originalLength?.let { generator.writeNumberField("originalLength", it) } ?: generator.writeNullField("originalLength")
    generator.writeEndObject()
}
