/*
 * Defines the requests the native side sends across the bridge about one reader publication, each
 * a subclass of a sealed base that passes a fixed type string to NativeBridgeMessage. Each
 * subclass has a serialize that lets the base write its part, then adds its own fields as
 * name/value pairs into a JSON object the caller has already opened. Each also has a companion
 * parse that rebuilds it from an ObjectNode. Nested object values are wrapped here in
 * writeStartObject/writeEndObject around the nested serialize call. Parsing throws IOException on
 * a missing required property, a non-object where an object is expected, or an unknown subtype
 * tag.
 */
package com.telnetro.nativebridge.message.readerpublication

import app.sync.options.SyncMediaAudioRendererOptions
import app.sync.options.SyncMediaTtsContentBlockRendererOptions
import app.sync.options.SyncMediaTtsTimelineContentTransformationOptions
import app.ui3.concatText
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Requests sent over the native bridge to a reader publication in the web client.
 */
public sealed class ReaderPublicationOutgoingRequest(
    type: String,
) : NativeBridgeMessage(type = type) {
    /**
     * Adds nothing to the base serialization. Each subclass reaches NativeBridgeMessage.serialize
     * through this override by calling super first, so the base output always comes before the
     * subclass fields in the same object. A subclass that skipped super would send its fields
     * without whatever the base writes.
     */
    override fun serialize(generator: JsonGenerator): Unit {
        super.serialize(generator)
    }

    /**
     * Asks for a content position timeline over some of an EPUB publication's reader documents,
     * keyed by timelineId. options is the only optional member, with a default of null. When null
     * it is left out of the written JSON altogether, and parse turns a missing key back into null,
     * so a round trip preserves it.
     */
    public class CreateEpubContentPositionTimeline(
        public val timelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val options: com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions? = null,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationCreateEpubContentPositionTimelineRequest") {
        /**
         * Writes timelineId, publicationId and the document index array in that order, then
         * options only if present. Example: timelineId 3, publicationId 7, indexes [0, 2] and no
         * options add "timelineId":3,"publicationId":7,"readerDocumentIndexes":[0,2] after the
         * base fields, with no options key at all.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            // Called first so the base fields precede this request's fields in the one object the
            // caller opened.
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            // The array is written even for an empty list, giving [], so the required key is
            // always present when parse reads it back.
            generator.writeStartArray()
            // Indexes are written in list order and duplicates are kept, so the receiver sees
            // exactly the list given.
            for (readerDocumentIndexesItem in readerDocumentIndexes) {
                generator.writeNumber(readerDocumentIndexesItem)
            }
            generator.writeEndArray()
            // options is omitted rather than written as null. options.serialize is trusted to
            // write only fields, so the surrounding object braces are written here and must stay
            // paired around the call.
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            /**
             * Reads the properties in declaration order and stops at the first missing required
             * one, so the IOException names only that property. Ints come from Jackson's asInt,
             * which converts leniently: a key that is present but holds JSON null or a non-numeric
             * value yields 0 instead of an error.
             */
            public fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                val nodeValue: CreateEpubContentPositionTimeline
                val timelineIdNode: JsonNode? = node["timelineId"]
                // Only absence of the key is checked. A present "timelineId":null passes and
                // becomes 0 through asInt.
                if (timelineIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineId'")
                }
                val timelineIdValue: Int
                // A textual number such as "12" is parsed by asInt to 12; a fractional value is
                // truncated.
                timelineIdValue = timelineIdNode.asInt()

                // publicationId is required in the same way as timelineId; an explicit null reads
                // as 0.
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                // The index list is required even though it may be empty.
                val readerDocumentIndexesNode: JsonNode? = node["readerDocumentIndexes"]
                if (readerDocumentIndexesNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'readerDocumentIndexes'")
                }
                val readerDocumentIndexesValue: List<Int>
                // The initial capacity of 10 only sizes the first allocation; the list grows as
                // more indexes arrive.
                val readerDocumentIndexesValueTmpList: ArrayList<Int> = ArrayList(10)

                // Iterating a JsonNode visits an array's elements, an object's values, and nothing
                // for a scalar. So a non-array value is not rejected here: a single number yields
                // an empty list and an object yields its values.
                for (readerDocumentIndexesValueTmpValueTmp in readerDocumentIndexesNode) {
                    // Each element is converted with asInt, so a null or non-numeric element
                    // becomes 0 rather than failing the whole message.
                    readerDocumentIndexesValueTmpList.add(readerDocumentIndexesValueTmpValueTmp.asInt())
                }
                readerDocumentIndexesValue = readerDocumentIndexesValueTmpList

                // Unlike the required properties above, a missing options key is accepted and
                // yields null.
                val optionsNode: JsonNode? = node["options"]
                val optionsValue: com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions?
                if (optionsNode == null) {
                    optionsValue = null
                } else {
                    // A key present with JSON null is not an ObjectNode, so it fails this check
                    // rather than becoming null. Only the absent key maps to null.
                    if (!(optionsNode is ObjectNode)) {
                        throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing EpubContentPositionTimelineOptions. Actual: ", optionsNode))
                    }

                    val optionsValueTmpNode: ObjectNode = optionsNode
                    // The "unit" property selects which options subtype applies. Its text must
                    // match one of the four upper-case tags exactly; "words" in lower case would
                    // fall to the else branch and throw.
                    val optionsValueTmpTag: String = optionsValueTmpNode["unit"].asText()
                    // Each branch passes the whole options object, tag included, to the chosen
                    // subtype's parse, which reads its own fields from it. For
                    // {"unit":"PAGES",...} control goes to Pages.parse; the result is widened to
                    // the common options type.
                    val optionsValueTmpValue: com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions = when (optionsValueTmpTag) {
                        "CHARACTERS" -> com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions.Characters.parse(optionsValueTmpNode)
                        "WORDS" -> com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions.Words.parse(optionsValueTmpNode)
                        "PAGES" -> com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions.Pages.parse(optionsValueTmpNode)
                        "DOCUMENTS" -> com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions.Documents.parse(optionsValueTmpNode)
                        else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing EpubContentPositionTimelineOptions: '", optionsValueTmpTag))
                    }
                    optionsValue = optionsValueTmpValue
                }

                // The request is built only after every property has parsed, so a failure at any
                // step throws before any instance exists and the caller never sees a half-filled
                // request.
                nodeValue = CreateEpubContentPositionTimeline(
                    timelineId = timelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    options = optionsValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for a synchronized media timeline over EPUB reader documents, keyed by
     * syncMediaTimelineId. defaultAudioRendererOptions is nullable, but its key is always written
     * and always required when read. A null value travels as an explicit JSON null, unlike the
     * position timeline options that are left out when null.
     */
    public class CreateEpubSyncMediaTimeline(
        public val syncMediaTimelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val defaultAudioRendererOptions: SyncMediaAudioRendererOptions?,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationCreateEpubSyncMediaTimelineRequest") {
        /**
         * Writes the three identifying fields like the position timeline requests, then the audio
         * renderer options inline, field by field, instead of through a serialize method on their
         * type. Any field added to SyncMediaAudioRendererOptions therefore needs matching changes
         * both here and in parse.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            // The index array is always written, empty or not, because parse requires the key.
            generator.writeStartArray()
            for (readerDocumentIndexesItem in readerDocumentIndexes) {
                generator.writeNumber(readerDocumentIndexesItem)
            }
            generator.writeEndArray()
            // When options are present, the object is opened here and closed at the end of this
            // block, and the four fields are written in between.
            if (defaultAudioRendererOptions != null) {
                generator.writeFieldName("defaultAudioRendererOptions")
                generator.writeStartObject()
                generator.writeFieldName("alignedSegmentSeekThresholdMs")
                // The threshold and the pool size are written as given; parse applies its defaults
                // only when these keys are absent, never when they are written.
                generator.writeNumber(defaultAudioRendererOptions.alignedSegmentSeekThresholdMs)
                generator.writeFieldName("audioElementPoolSize")
                generator.writeNumber(defaultAudioRendererOptions.audioElementPoolSize)
                // Copied into a local so the null check and the write refer to the same value. A
                // null enableBlobUrls is written as an explicit null field rather than left out.
                val enableBlobUrlsValue: Boolean? = defaultAudioRendererOptions.enableBlobUrls
                if (enableBlobUrlsValue != null) {
                    generator.writeFieldName("enableBlobUrls")
                    generator.writeBoolean(enableBlobUrlsValue)
                } else {
                    generator.writeNullField("enableBlobUrls")
                }
                generator.writeFieldName("enableMediaStreaming")
                // enableMediaStreaming is a plain Boolean and is always written.
                generator.writeBoolean(defaultAudioRendererOptions.enableMediaStreaming)
                generator.writeEndObject()
            } else {
                // Writes "defaultAudioRendererOptions":null so the key is always present, which
                // parse below requires.
                generator.writeNullField("defaultAudioRendererOptions")
            }
        }

        public companion object {
            /**
             * Parses the identifiers like the other timeline requests, then rebuilds the audio
             * renderer options field by field, with defaults for missing inner keys. The outer key
             * is required, but its value may be null.
             */
            public fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                val nodeValue: CreateEpubSyncMediaTimeline
                val syncMediaTimelineIdNode: JsonNode? = node["syncMediaTimelineId"]
                if (syncMediaTimelineIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineId'")
                }
                val syncMediaTimelineIdValue: Int
                syncMediaTimelineIdValue = syncMediaTimelineIdNode.asInt()

                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val readerDocumentIndexesNode: JsonNode? = node["readerDocumentIndexes"]
                if (readerDocumentIndexesNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'readerDocumentIndexes'")
                }
                val readerDocumentIndexesValue: List<Int>
                val readerDocumentIndexesValueTmpList: ArrayList<Int> = ArrayList(10)

                for (readerDocumentIndexesValueTmpValueTmp in readerDocumentIndexesNode) {
                    readerDocumentIndexesValueTmpList.add(readerDocumentIndexesValueTmpValueTmp.asInt())
                }
                readerDocumentIndexesValue = readerDocumentIndexesValueTmpList

                val defaultAudioRendererOptionsNode: JsonNode? = node["defaultAudioRendererOptions"]
                // A message with no defaultAudioRendererOptions key at all is rejected, even
                // though a null value under that key is accepted.
                if (defaultAudioRendererOptionsNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'defaultAudioRendererOptions'")
                }
                // isNull is true only for a JSON null node. Any other non-object value, such as a
                // number or a string, goes on to the object check and throws.
                val defaultAudioRendererOptionsValue: SyncMediaAudioRendererOptions?
                if (defaultAudioRendererOptionsNode.isNull) {
                    defaultAudioRendererOptionsValue = null
                } else {
                    if (!(defaultAudioRendererOptionsNode is ObjectNode)) {
                        throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing SyncMediaAudioRendererOptions. Actual: ", defaultAudioRendererOptionsNode))
                    }

                    val defaultAudioRendererOptionsValueTmpNode: ObjectNode = defaultAudioRendererOptionsNode
                    // A missing alignedSegmentSeekThresholdMs falls back to 500. A present one
                    // goes through asInt, so an explicit null there gives 0, not 500.
                    val defaultAudioRendererOptionsValueTmpAlignedSegmentSeekThresholdMsNode: JsonNode? = defaultAudioRendererOptionsValueTmpNode["alignedSegmentSeekThresholdMs"]
                    val defaultAudioRendererOptionsValueTmpAlignedSegmentSeekThresholdMsValue: Int = if (defaultAudioRendererOptionsValueTmpAlignedSegmentSeekThresholdMsNode == null) 500 else defaultAudioRendererOptionsValueTmpAlignedSegmentSeekThresholdMsNode.asInt()
                    val defaultAudioRendererOptionsValueTmpAudioElementPoolSizeNode: JsonNode? = defaultAudioRendererOptionsValueTmpNode["audioElementPoolSize"]
                    // A missing audioElementPoolSize falls back to 10; as with the threshold, an
                    // explicit null gives 0.
                    val defaultAudioRendererOptionsValueTmpAudioElementPoolSizeValue: Int = if (defaultAudioRendererOptionsValueTmpAudioElementPoolSizeNode == null) 10 else defaultAudioRendererOptionsValueTmpAudioElementPoolSizeNode.asInt()
                    val defaultAudioRendererOptionsValueTmpEnableBlobUrlsNode: JsonNode? = defaultAudioRendererOptionsValueTmpNode["enableBlobUrls"]
                    // enableBlobUrls keeps three states: a missing key or JSON null give null,
                    // anything else goes through asBoolean. This matches serialize, which writes
                    // null explicitly when the value is null.
                    val defaultAudioRendererOptionsValueTmpEnableBlobUrlsValue: Boolean?
                    if ((defaultAudioRendererOptionsValueTmpEnableBlobUrlsNode == null) || defaultAudioRendererOptionsValueTmpEnableBlobUrlsNode.isNull) {
                        defaultAudioRendererOptionsValueTmpEnableBlobUrlsValue = null
                    } else {
                        defaultAudioRendererOptionsValueTmpEnableBlobUrlsValue = defaultAudioRendererOptionsValueTmpEnableBlobUrlsNode.asBoolean()
                    }
                    val defaultAudioRendererOptionsValueTmpEnableMediaStreamingNode: JsonNode? = defaultAudioRendererOptionsValueTmpNode["enableMediaStreaming"]
                    // A missing enableMediaStreaming defaults to false. Worked through the
                    // defaults, an empty object {} yields threshold 500, pool size 10,
                    // enableBlobUrls null and streaming false.
                    val defaultAudioRendererOptionsValueTmpEnableMediaStreamingValue: Boolean = if (defaultAudioRendererOptionsValueTmpEnableMediaStreamingNode == null) false else defaultAudioRendererOptionsValueTmpEnableMediaStreamingNode.asBoolean()
                    // Named arguments tie each parsed value to its parameter, so the order in
                    // which the fields were read does not matter.
                    val defaultAudioRendererOptionsValueTmpValue: SyncMediaAudioRendererOptions = SyncMediaAudioRendererOptions(alignedSegmentSeekThresholdMs = defaultAudioRendererOptionsValueTmpAlignedSegmentSeekThresholdMsValue, audioElementPoolSize = defaultAudioRendererOptionsValueTmpAudioElementPoolSizeValue, enableBlobUrls = defaultAudioRendererOptionsValueTmpEnableBlobUrlsValue, enableMediaStreaming = defaultAudioRendererOptionsValueTmpEnableMediaStreamingValue)
                    defaultAudioRendererOptionsValue = defaultAudioRendererOptionsValueTmpValue
                }

                nodeValue = CreateEpubSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    defaultAudioRendererOptions = defaultAudioRendererOptionsValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for a content position timeline over reader documents of a PDF publication. It has the
     * same shape and wire rules as the EPUB position timeline request, but takes the PDF options
     * type. Here the "unit" tag accepts only DOCUMENTS and PAGES.
     */
    public class CreatePdfContentPositionTimeline(
        public val timelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val options: com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions? = null,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationCreatePdfContentPositionTimelineRequest") {
        /**
         * Writes timelineId, publicationId and the index array, then options only when non-null,
         * so a null options leaves no key behind.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            for (readerDocumentIndexesItem in readerDocumentIndexes) {
                generator.writeNumber(readerDocumentIndexesItem)
            }
            generator.writeEndArray()
            // options.serialize writes fields only, so the braces around it are written here and
            // must stay paired.
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            /**
             * Reads the required ints and the index list as in the EPUB variant; each required key
             * must be present, and present nulls read as 0 through asInt.
             */
            public fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val nodeValue: CreatePdfContentPositionTimeline
                val timelineIdNode: JsonNode? = node["timelineId"]
                if (timelineIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineId'")
                }
                val timelineIdValue: Int
                timelineIdValue = timelineIdNode.asInt()

                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val readerDocumentIndexesNode: JsonNode? = node["readerDocumentIndexes"]
                if (readerDocumentIndexesNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'readerDocumentIndexes'")
                }
                val readerDocumentIndexesValue: List<Int>
                val readerDocumentIndexesValueTmpList: ArrayList<Int> = ArrayList(10)

                for (readerDocumentIndexesValueTmpValueTmp in readerDocumentIndexesNode) {
                    // Elements are converted one by one with asInt; the list keeps their order and
                    // any duplicates.
                    readerDocumentIndexesValueTmpList.add(readerDocumentIndexesValueTmpValueTmp.asInt())
                }
                readerDocumentIndexesValue = readerDocumentIndexesValueTmpList

                val optionsNode: JsonNode? = node["options"]
                // A missing options key yields null. A present JSON null is not an object and is
                // rejected by the check below.
                val optionsValue: com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions?
                if (optionsNode == null) {
                    optionsValue = null
                } else {
                    if (!(optionsNode is ObjectNode)) {
                        throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing PdfContentPositionTimelineOptions. Actual: ", optionsNode))
                    }

                    val optionsValueTmpNode: ObjectNode = optionsNode
                    // Only "DOCUMENTS" and "PAGES" are recognised. An EPUB unit such as "WORDS" or
                    // "CHARACTERS" reaches the else branch and throws, so the two option families
                    // cannot be mixed.
                    val optionsValueTmpTag: String = optionsValueTmpNode["unit"].asText()
                    // The whole options node, including its unit tag, is handed to the chosen
                    // subtype's parse.
                    val optionsValueTmpValue: com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions = when (optionsValueTmpTag) {
                        "DOCUMENTS" -> com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions.Documents.parse(optionsValueTmpNode)
                        "PAGES" -> com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions.Pages.parse(optionsValueTmpNode)
                        else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing PdfContentPositionTimelineOptions: '", optionsValueTmpTag))
                    }
                    optionsValue = optionsValueTmpValue
                }

                nodeValue = CreatePdfContentPositionTimeline(
                    timelineId = timelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    options = optionsValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for a text-to-speech synchronized media timeline over reader documents, tied to a
     * synthesizer by ttsSynthesizerId. annotationLayerId is nullable and is sent as an explicit
     * null. The renderer options and the content transformation options are both required and are
     * written inline field by field.
     */
    public class CreateTtsSyncMediaTimeline(
        public val syncMediaTimelineId: Int,
        public val publicationId: Int,
        public val readerDocumentIndexes: List<Int>,
        public val ttsSynthesizerId: Int,
        public val annotationLayerId: Int?,
        public val ttsRendererOptions: SyncMediaTtsContentBlockRendererOptions,
        public val contentTransformationOptions: SyncMediaTtsTimelineContentTransformationOptions,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationCreateTtsSyncMediaTimelineRequest") {
        /**
         * Writes the identifiers, then the nullable annotation layer, then two nested objects: the
         * renderer options and the content transformation options. The nested fields are written
         * here directly, so changes to either options class must be mirrored in this method and in
         * parse.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(syncMediaTimelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            for (readerDocumentIndexesItem in readerDocumentIndexes) {
                generator.writeNumber(readerDocumentIndexesItem)
            }
            generator.writeEndArray()
            // ttsSynthesizerId is always written as a number and is required by parse.
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            // annotationLayerId is written as an explicit null when absent; parse needs the key
            // present in both cases.
            if (annotationLayerId != null) {
                generator.writeFieldName("annotationLayerId")
                generator.writeNumber(annotationLayerId)
            } else {
                generator.writeNullField("annotationLayerId")
            }
            generator.writeFieldName("ttsRendererOptions")
            // Opens the renderer options object, which stays open until its writeEndObject after
            // wordHighlightEnabled.
            generator.writeStartObject()
            // Both annotation option values are read into locals first, so each null check applies
            // to the very value that gets serialized.
            val wordHighlightAnnotationOptionsNode: com.telnetro.readingsystem.base.ReaderViewAnnotationOptions? = ttsRendererOptions.wordHighlightAnnotationOptions
            val segmentHighlightAnnotationOptionsNode: com.telnetro.readingsystem.base.ReaderViewAnnotationOptions? = ttsRendererOptions.segmentHighlightAnnotationOptions
            // The renderer fields are written in alphabetical order. parse finds them by name, so
            // the order does not affect reading.
            generator.writeFieldName("highlightFirstWordOnSegmentActive")
            generator.writeBoolean(ttsRendererOptions.highlightFirstWordOnSegmentActive)
            // A null segment highlight annotation value is written as an explicit null; otherwise
            // its serialize fills an object whose braces are written around it here.
            if (segmentHighlightAnnotationOptionsNode != null) {
                generator.writeFieldName("segmentHighlightAnnotationOptions")
                generator.writeStartObject()
                segmentHighlightAnnotationOptionsNode.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("segmentHighlightAnnotationOptions")
            }
            generator.writeFieldName("segmentHighlightEnabled")
            generator.writeBoolean(ttsRendererOptions.segmentHighlightEnabled)
            // Same rule for the word highlight annotation options: written as null when absent, as
            // an object otherwise.
            if (wordHighlightAnnotationOptionsNode != null) {
                generator.writeFieldName("wordHighlightAnnotationOptions")
                generator.writeStartObject()
                wordHighlightAnnotationOptionsNode.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("wordHighlightAnnotationOptions")
            }
            generator.writeFieldName("wordHighlightEnabled")
            generator.writeBoolean(ttsRendererOptions.wordHighlightEnabled)
            // Closes the renderer options. Without this the content transformation fields that
            // follow would land inside the renderer object.
            generator.writeEndObject()
            // contentTransformationOptions gets its own object after the renderer object is
            // closed.
            generator.writeFieldName("contentTransformationOptions")
            generator.writeStartObject()
            val imageAltTextPrefixValue: String? = contentTransformationOptions.imageAltTextPrefix
            // imageAltTextPrefix is left out entirely when null, unlike the annotation options
            // above, which are written as explicit nulls.
            if (imageAltTextPrefixValue != null) {
                generator.writeFieldName("imageAltTextPrefix")
                generator.writeString(imageAltTextPrefixValue)
            }
            generator.writeFieldName("normalizeQuotationMarks")
            // normalizeQuotationMarks is always written, so its parse default of true applies only
            // to messages that lack the key.
            generator.writeBoolean(contentTransformationOptions.normalizeQuotationMarks)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads the identifiers, the nullable annotation layer, and then rebuilds both option
             * objects field by field. Required top-level keys throw when missing, while most
             * fields inside the two option objects fall back to defaults.
             */
            public fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val nodeValue: CreateTtsSyncMediaTimeline
                val syncMediaTimelineIdNode: JsonNode? = node["syncMediaTimelineId"]
                if (syncMediaTimelineIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineId'")
                }
                val syncMediaTimelineIdValue: Int
                syncMediaTimelineIdValue = syncMediaTimelineIdNode.asInt()

                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val readerDocumentIndexesNode: JsonNode? = node["readerDocumentIndexes"]
                if (readerDocumentIndexesNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'readerDocumentIndexes'")
                }
                val readerDocumentIndexesValue: List<Int>
                val readerDocumentIndexesValueTmpList: ArrayList<Int> = ArrayList(10)

                for (readerDocumentIndexesValueTmpValueTmp in readerDocumentIndexesNode) {
                    readerDocumentIndexesValueTmpList.add(readerDocumentIndexesValueTmpValueTmp.asInt())
                }
                readerDocumentIndexesValue = readerDocumentIndexesValueTmpList

                // ttsSynthesizerId is required; a present null gives 0 through asInt.
                val ttsSynthesizerIdNode: JsonNode? = node["ttsSynthesizerId"]
                if (ttsSynthesizerIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsSynthesizerId'")
                }
                val ttsSynthesizerIdValue: Int
                ttsSynthesizerIdValue = ttsSynthesizerIdNode.asInt()

                val annotationLayerIdNode: JsonNode? = node["annotationLayerId"]
                // The annotationLayerId key must exist even when its value is null, matching
                // serialize, which always writes it.
                if (annotationLayerIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'annotationLayerId'")
                }
                // JSON null maps to null; any other value goes through asInt, so a non-numeric
                // value such as a string becomes 0 rather than null.
                val annotationLayerIdValue: Int?
                if (annotationLayerIdNode.isNull) {
                    annotationLayerIdValue = null
                } else {
                    annotationLayerIdValue = annotationLayerIdNode.asInt()
                }

                val ttsRendererOptionsNode: JsonNode? = node["ttsRendererOptions"]
                if (ttsRendererOptionsNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsRendererOptions'")
                }
                val ttsRendererOptionsValue: SyncMediaTtsContentBlockRendererOptions
                // The renderer options must be an object. There is no null branch, so an explicit
                // null fails here with the node described in the message.
                if (!(ttsRendererOptionsNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRendererOptions. Actual: ", ttsRendererOptionsNode))
                }

                val ttsRendererOptionsValueTmpNode: ObjectNode = ttsRendererOptionsNode
                val ttsRendererOptionsValueTmpHighlightFirstWordOnSegmentActiveNode: JsonNode? = ttsRendererOptionsValueTmpNode["highlightFirstWordOnSegmentActive"]
                // highlightFirstWordOnSegmentActive defaults to false when missing.
                val ttsRendererOptionsValueTmpHighlightFirstWordOnSegmentActiveValue: Boolean = if (ttsRendererOptionsValueTmpHighlightFirstWordOnSegmentActiveNode == null) false else ttsRendererOptionsValueTmpHighlightFirstWordOnSegmentActiveNode.asBoolean()
                val ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsNode: JsonNode? = ttsRendererOptionsValueTmpNode["segmentHighlightAnnotationOptions"]
                // A missing or null segment highlight annotation value yields null. Anything else
                // must be an object and is handed to ReaderViewAnnotationOptions.parse.
                val ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValue: com.telnetro.readingsystem.base.ReaderViewAnnotationOptions?
                if ((ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsNode == null) || ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsNode.isNull) {
                    ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValue = null
                } else {
                    if (!(ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsNode is ObjectNode)) {
                        // The message for a non-object annotation value is built by
                        // app.insets.ObjectHelpers.appendNode from the prefix and the node, rather
                        // than by the describeNode helper used elsewhere in this file.
                        throw java.io.IOException(app.insets.ObjectHelpers.appendNode("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: ", ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsNode))
                    }

                    val ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValueTmpNode: ObjectNode = ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsNode
                    val ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValueTmp: com.telnetro.readingsystem.base.ReaderViewAnnotationOptions = com.telnetro.readingsystem.base.ReaderViewAnnotationOptions.parse(ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValueTmpNode)
                    ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValue = ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValueTmp
                }

                val ttsRendererOptionsValueTmpSegmentHighlightEnabledNode: JsonNode? = ttsRendererOptionsValueTmpNode["segmentHighlightEnabled"]
                // segmentHighlightEnabled is the only renderer flag that defaults to true. So an
                // empty renderer object {} yields segment highlighting on, word highlighting off,
                // first-word highlighting off and no annotation options.
                val ttsRendererOptionsValueTmpSegmentHighlightEnabledValue: Boolean = if (ttsRendererOptionsValueTmpSegmentHighlightEnabledNode == null) true else ttsRendererOptionsValueTmpSegmentHighlightEnabledNode.asBoolean()
                val ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsNode: JsonNode? = ttsRendererOptionsValueTmpNode["wordHighlightAnnotationOptions"]
                // The word highlight annotation options follow the same missing-or-null-to-null
                // rule as the segment ones.
                val ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValue: com.telnetro.readingsystem.base.ReaderViewAnnotationOptions?
                if ((ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsNode == null) || ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsNode.isNull) {
                    ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValue = null
                } else {
                    if (!(ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsNode is ObjectNode)) {
                        throw java.io.IOException(app.insets.ObjectHelpers.appendNode("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: ", ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsNode))
                    }

                    val ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValueTmpNode: ObjectNode = ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsNode
                    val ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValueTmp: com.telnetro.readingsystem.base.ReaderViewAnnotationOptions = com.telnetro.readingsystem.base.ReaderViewAnnotationOptions.parse(ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValueTmpNode)
                    ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValue = ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValueTmp
                }

                val ttsRendererOptionsValueTmpWordHighlightEnabledNode: JsonNode? = ttsRendererOptionsValueTmpNode["wordHighlightEnabled"]
                // wordHighlightEnabled defaults to false when missing; a present value goes
                // through asBoolean.
                val ttsRendererOptionsValueTmpWordHighlightEnabledValue: Boolean = if (ttsRendererOptionsValueTmpWordHighlightEnabledNode == null) false else ttsRendererOptionsValueTmpWordHighlightEnabledNode.asBoolean()
                // All five renderer values are passed by name, so the alphabetical order of
                // reading does not have to match the constructor order.
                val ttsRendererOptionsValueTmpValue: SyncMediaTtsContentBlockRendererOptions = SyncMediaTtsContentBlockRendererOptions(highlightFirstWordOnSegmentActive = ttsRendererOptionsValueTmpHighlightFirstWordOnSegmentActiveValue, segmentHighlightAnnotationOptions = ttsRendererOptionsValueTmpSegmentHighlightAnnotationOptionsValue, segmentHighlightEnabled = ttsRendererOptionsValueTmpSegmentHighlightEnabledValue, wordHighlightAnnotationOptions = ttsRendererOptionsValueTmpWordHighlightAnnotationOptionsValue, wordHighlightEnabled = ttsRendererOptionsValueTmpWordHighlightEnabledValue)
                ttsRendererOptionsValue = ttsRendererOptionsValueTmpValue
                // contentTransformationOptions is required and must be an object, though each
                // field inside it is optional.
                val contentTransformationOptionsNode: JsonNode? = node["contentTransformationOptions"]
                if (contentTransformationOptionsNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'contentTransformationOptions'")
                }
                val contentTransformationOptionsValue: SyncMediaTtsTimelineContentTransformationOptions
                if (!(contentTransformationOptionsNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing SyncMediaTtsTimelineContentTransformationOptions. Actual: ", contentTransformationOptionsNode))
                }

                val contentTransformationOptionsValueTmpNode: ObjectNode = contentTransformationOptionsNode
                val contentTransformationOptionsValueTmpImageAltTextPrefixNode: JsonNode? = contentTransformationOptionsValueTmpNode["imageAltTextPrefix"]
                // Only a missing imageAltTextPrefix gives null, which matches serialize leaving
                // the key out when the value is null.
                val contentTransformationOptionsValueTmpImageAltTextPrefixValue: String?
                if (contentTransformationOptionsValueTmpImageAltTextPrefixNode == null) {
                    contentTransformationOptionsValueTmpImageAltTextPrefixValue = null
                } else {
                    contentTransformationOptionsValueTmpImageAltTextPrefixValue = contentTransformationOptionsValueTmpImageAltTextPrefixNode.asText()
                }
                val contentTransformationOptionsValueTmpNormalizeQuotationMarksNode: JsonNode? = contentTransformationOptionsValueTmpNode["normalizeQuotationMarks"]
                // normalizeQuotationMarks defaults to true when missing. For example, {} yields no
                // alt text prefix and quotation mark normalization on.
                val contentTransformationOptionsValueTmpNormalizeQuotationMarksValue: Boolean = if (contentTransformationOptionsValueTmpNormalizeQuotationMarksNode == null) true else contentTransformationOptionsValueTmpNormalizeQuotationMarksNode.asBoolean()
                val contentTransformationOptionsValueTmpValue: SyncMediaTtsTimelineContentTransformationOptions = SyncMediaTtsTimelineContentTransformationOptions(imageAltTextPrefix = contentTransformationOptionsValueTmpImageAltTextPrefixValue, normalizeQuotationMarks = contentTransformationOptionsValueTmpNormalizeQuotationMarksValue)
                contentTransformationOptionsValue = contentTransformationOptionsValueTmpValue

                // Assembled only after both option objects have parsed, so a failure in either
                // leaves no request behind.
                nodeValue = CreateTtsSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineIdValue,
                    publicationId = publicationIdValue,
                    readerDocumentIndexes = readerDocumentIndexesValue,
                    ttsSynthesizerId = ttsSynthesizerIdValue,
                    annotationLayerId = annotationLayerIdValue,
                    ttsRendererOptions = ttsRendererOptionsValue,
                    contentTransformationOptions = contentTransformationOptionsValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks the web client for a locator matching an href in the EPUB publication, optionally
     * against a base URL. baseUrl is nullable and is sent as an explicit null, and parse requires
     * its key in both cases.
     */
    public class EpubFetchLocatorFromHref(
        public val publicationId: Int,
        public val href: String,
        public val baseUrl: String?,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationEpubFetchLocatorFromHrefRequest") {
        /**
         * Writes publicationId, href and baseUrl. Example: publicationId 5, href "c2.xhtml#p3" and
         * no baseUrl add "publicationId":5,"href":"c2.xhtml#p3","baseUrl":null.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("href")
            generator.writeString(href)
            // baseUrl is written as a null field rather than left out, because parse rejects a
            // message without the key.
            if (baseUrl != null) {
                generator.writeFieldName("baseUrl")
                generator.writeString(baseUrl)
            } else {
                generator.writeNullField("baseUrl")
            }
        }

        public companion object {
            /**
             * All three keys are required. baseUrl alone may carry JSON null.
             */
            public fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val nodeValue: EpubFetchLocatorFromHref
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val hrefNode: JsonNode? = node["href"]
                if (hrefNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'href'")
                }
                val hrefValue: String
                // href is read with asText; only the presence of the key is checked, not that it
                // holds a string.
                hrefValue = hrefNode.asText()

                val baseUrlNode: JsonNode? = node["baseUrl"]
                if (baseUrlNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'baseUrl'")
                }
                // JSON null gives a null baseUrl; any other value is converted with asText.
                val baseUrlValue: String?
                if (baseUrlNode.isNull) {
                    baseUrlValue = null
                } else {
                    baseUrlValue = baseUrlNode.asText()
                }

                nodeValue = EpubFetchLocatorFromHref(
                    publicationId = publicationIdValue,
                    href = hrefValue,
                    baseUrl = baseUrlValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for the content block tree of one reader document, addressed by publicationId and
     * readerDocumentIndex. Both are required ints with no other fields.
     */
    public class FetchContentBlockTree(
        public val publicationId: Int,
        public val readerDocumentIndex: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationFetchContentBlockTreeRequest") {
        /**
         * Writes the two ints in order, for example "publicationId":2,"readerDocumentIndex":0.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }

        public companion object {
            /**
             * Both keys are required; present nulls read as 0 through asInt, so document index 0
             * and an explicit null cannot be told apart after parsing.
             */
            public fun parse(node: ObjectNode): FetchContentBlockTree {
                val nodeValue: FetchContentBlockTree
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchContentBlockTree: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val readerDocumentIndexNode: JsonNode? = node["readerDocumentIndex"]
                if (readerDocumentIndexNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchContentBlockTree: 'readerDocumentIndex'")
                }
                val readerDocumentIndexValue: Int
                readerDocumentIndexValue = readerDocumentIndexNode.asInt()

                nodeValue = FetchContentBlockTree(
                    publicationId = publicationIdValue,
                    readerDocumentIndex = readerDocumentIndexValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for a locator that spans a whole reader document. It has the same two required ints as
     * FetchContentBlockTree and differs only in the type string passed to the base.
     */
    public class FetchLocatorForEntireDocument(
        public val publicationId: Int,
        public val readerDocumentIndex: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationFetchLocatorForEntireDocumentRequest") {
        /**
         * Writes publicationId then readerDocumentIndex, both as plain numbers.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }

        public companion object {
            /**
             * Reads the two required ints; the first missing key aborts with an IOException naming
             * it.
             */
            public fun parse(node: ObjectNode): FetchLocatorForEntireDocument {
                val nodeValue: FetchLocatorForEntireDocument
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorForEntireDocument: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val readerDocumentIndexNode: JsonNode? = node["readerDocumentIndex"]
                if (readerDocumentIndexNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorForEntireDocument: 'readerDocumentIndex'")
                }
                val readerDocumentIndexValue: Int
                readerDocumentIndexValue = readerDocumentIndexNode.asInt()

                nodeValue = FetchLocatorForEntireDocument(
                    publicationId = publicationIdValue,
                    readerDocumentIndex = readerDocumentIndexValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for a locator built from a character range inside one content block of one reader
     * document. All five members are required ints and are written and read in declaration order.
     */
    public class FetchLocatorFromContentBlock(
        public val publicationId: Int,
        public val readerDocumentIndex: Int,
        public val contentBlockId: Int,
        public val charOffset: Int,
        public val charLength: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationFetchLocatorFromContentBlockRequest") {
        /**
         * Writes publicationId, readerDocumentIndex, contentBlockId, charOffset and charLength as
         * plain numbers, passing the values through as given.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
            generator.writeFieldName("contentBlockId")
            generator.writeNumber(contentBlockId)
            generator.writeFieldName("charOffset")
            generator.writeNumber(charOffset)
            generator.writeFieldName("charLength")
            generator.writeNumber(charLength)
        }

        public companion object {
            /**
             * Each of the five ints is required. Present but non-numeric values become 0 through
             * asInt, so a damaged charLength reads as a zero-length range instead of failing.
             */
            public fun parse(node: ObjectNode): FetchLocatorFromContentBlock {
                val nodeValue: FetchLocatorFromContentBlock
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val readerDocumentIndexNode: JsonNode? = node["readerDocumentIndex"]
                if (readerDocumentIndexNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'readerDocumentIndex'")
                }
                val readerDocumentIndexValue: Int
                readerDocumentIndexValue = readerDocumentIndexNode.asInt()

                val contentBlockIdNode: JsonNode? = node["contentBlockId"]
                if (contentBlockIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'contentBlockId'")
                }
                val contentBlockIdValue: Int
                contentBlockIdValue = contentBlockIdNode.asInt()

                val charOffsetNode: JsonNode? = node["charOffset"]
                if (charOffsetNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'charOffset'")
                }
                val charOffsetValue: Int
                charOffsetValue = charOffsetNode.asInt()

                val charLengthNode: JsonNode? = node["charLength"]
                if (charLengthNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromContentBlock: 'charLength'")
                }
                val charLengthValue: Int
                charLengthValue = charLengthNode.asInt()

                nodeValue = FetchLocatorFromContentBlock(
                    publicationId = publicationIdValue,
                    readerDocumentIndex = readerDocumentIndexValue,
                    contentBlockId = contentBlockIdValue,
                    charOffset = charOffsetValue,
                    charLength = charLengthValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for a locator for one navigation item, identified by navigationItemId within the
     * publication. Both ints are required.
     */
    public class FetchLocatorFromNavigationItem(
        public val publicationId: Int,
        public val navigationItemId: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationFetchLocatorFromNavigationItemRequest") {
        /**
         * Writes publicationId and then navigationItemId.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("navigationItemId")
            generator.writeNumber(navigationItemId)
        }

        public companion object {
            /**
             * Reads the two required ints; present nulls read as 0.
             */
            public fun parse(node: ObjectNode): FetchLocatorFromNavigationItem {
                val nodeValue: FetchLocatorFromNavigationItem
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromNavigationItem: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val navigationItemIdNode: JsonNode? = node["navigationItemId"]
                if (navigationItemIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchLocatorFromNavigationItem: 'navigationItemId'")
                }
                val navigationItemIdValue: Int
                navigationItemIdValue = navigationItemIdNode.asInt()

                nodeValue = FetchLocatorFromNavigationItem(
                    publicationId = publicationIdValue,
                    navigationItemId = navigationItemIdValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for navigation item references at a location, with options. The location is polymorphic
     * and may be a locator or a navigation item; the options are required and are written as an
     * object.
     */
    public class FetchNavigationItemReferences(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val options: FetchNavigationItemReferencesOptions,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationFetchNavigationItemReferencesRequest") {
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            // Writes only the name of publicationId. Its value is written by the helper call on
            // the next line, so these two calls must stay together and in this order.
            generator.writeFieldName("publicationId")
            // Writes the publicationId value, then the "location" field name, and opens its object.
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            // Fills the location object that the helper left open; the next line closes it.
            // WebClientLocation.serialize writes only fields, so the braces are handled here.
            location.serialize(generator)
            generator.writeEndObject()
            // options follow the closed location as a separate object, again with braces written
            // around a fields-only serialize.
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads publicationId, then dispatches the location on its "type" tag, then hands the
             * options object to its own parse. All three keys are required.
             */
            public fun parse(node: ObjectNode): FetchNavigationItemReferences {
                val nodeValue: FetchNavigationItemReferences
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                // A location must be an object; null, a string or an array is rejected with the
                // node described in the message.
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                // A missing "type" is reported as a missing WebClientLocation property rather than
                // as an unknown subtype.
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                // Only "LOCATOR" and "NAVIGATION_ITEM" are recognised. The whole location node
                // goes to the matching parse, so that subtype reads its own fields next to the
                // tag.
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val optionsNode: JsonNode? = node["options"]
                if (optionsNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'options'")
                }
                val optionsValue: com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
                if (!(optionsNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing FetchNavigationItemReferencesOptions. Actual: ", optionsNode))
                }
                // FetchNavigationItemReferencesOptions has its own parse that takes the object
                // node directly, so no tag is read here.
                optionsValue = com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions.parse(optionsNode)

                nodeValue = FetchNavigationItemReferences(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    options = optionsValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for the publication's navigation together with positions on a given timeline.
     * timelineId comes first in both the written output and parse, as in the timeline creation
     * requests.
     */
    public class FetchPublicationNavigationWithTimelinePositions(
        public val timelineId: Int,
        public val publicationId: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationFetchPublicationNavigationWithTimelinePositionsRequest") {
        /**
         * Writes timelineId then publicationId as plain numbers.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        public companion object {
            /**
             * Both ints are required; the IOException message names whichever key is missing
             * first.
             */
            public fun parse(node: ObjectNode): FetchPublicationNavigationWithTimelinePositions {
                val nodeValue: FetchPublicationNavigationWithTimelinePositions
                val timelineIdNode: JsonNode? = node["timelineId"]
                if (timelineIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchPublicationNavigationWithTimelinePositions: 'timelineId'")
                }
                val timelineIdValue: Int
                timelineIdValue = timelineIdNode.asInt()

                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing FetchPublicationNavigationWithTimelinePositions: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                nodeValue = FetchPublicationNavigationWithTimelinePositions(
                    timelineId = timelineIdValue,
                    publicationId = publicationIdValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries one location of the publication under the collapse-to-end request type. Its fields
     * are publicationId and the polymorphic location, and both are required.
     */
    public class LocationCollapseToEnd(
        public val publicationId: Int,
        public val location: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationCollapseToEndRequest") {
        /**
         * The same write pattern as the other location requests: the field name here, the value
         * and the open location object from the helper, then the location's fields and the closing
         * brace.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            // The helper must leave the location object open, because the next line writes its
            // fields and the one after closes it.
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads publicationId, then the location by its "type" tag. A missing key, a
             * non-object or an unknown tag each throws IOException.
             */
            public fun parse(node: ObjectNode): LocationCollapseToEnd {
                val nodeValue: LocationCollapseToEnd
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                // The tag text must be exactly "LOCATOR" or "NAVIGATION_ITEM"; anything else,
                // including a lower-case variant, reaches the else branch.
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                nodeValue = LocationCollapseToEnd(
                    publicationId = publicationIdValue,
                    location = locationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries one location under the collapse-to-start request type. It is the counterpart of
     * LocationCollapseToEnd, with identical fields and wire form apart from the type string.
     */
    public class LocationCollapseToStart(
        public val publicationId: Int,
        public val location: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationCollapseToStartRequest") {
        /**
         * Writes publicationId and the location object through the shared helper, then closes the
         * object.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * The location is parsed by the same tag dispatch as in every other location request
             * in this file.
             */
            public fun parse(node: ObjectNode): LocationCollapseToStart {
                val nodeValue: LocationCollapseToStart
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                nodeValue = LocationCollapseToStart(
                    publicationId = publicationIdValue,
                    location = locationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries two locations of one publication under the contains request type. location and
     * otherLocation are parsed independently, so each may be a locator or a navigation item
     * regardless of the other.
     */
    public class LocationContains(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationContainsRequest") {
        /**
         * location is opened by the helper under the name passed to it, while otherLocation gets
         * an explicit field name and object start. Both end up as sibling objects in the request.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            // otherLocation is written only after location's object is closed on the previous
            // line, keeping the two objects siblings rather than nested.
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Both locations are required and each needs its own "type" tag. The first missing or
             * unknown one aborts parsing.
             */
            public fun parse(node: ObjectNode): LocationContains {
                val nodeValue: LocationContains
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationContains: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationContains: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                // otherLocation goes through the same required-key, object and tag checks as
                // location, with its own messages for a missing key.
                val otherLocationNode: JsonNode? = node["otherLocation"]
                if (otherLocationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationContains: 'otherLocation'")
                }
                val otherLocationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(otherLocationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", otherLocationNode))
                }

                val otherLocationValueTmpNode: ObjectNode = otherLocationNode
                val otherLocationValueTmpTag: String = otherLocationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val otherLocationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (otherLocationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(otherLocationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(otherLocationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", otherLocationValueTmpTag))
                }
                otherLocationValue = otherLocationValueTmpValue

                nodeValue = LocationContains(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries two locations under the create-range request type. The roles are fixed by field
     * name, so swapping the constructor arguments swaps which end is sent as location and which as
     * otherLocation.
     */
    public class LocationCreateRange(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationCreateRangeRequest") {
        /**
         * Writes publicationId, then location through the helper, then otherLocation as a second
         * object.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads publicationId and both locations, dispatching each on its own "type" tag.
             */
            public fun parse(node: ObjectNode): LocationCreateRange {
                val nodeValue: LocationCreateRange
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCreateRange: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCreateRange: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val otherLocationNode: JsonNode? = node["otherLocation"]
                if (otherLocationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationCreateRange: 'otherLocation'")
                }
                val otherLocationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(otherLocationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", otherLocationNode))
                }

                val otherLocationValueTmpNode: ObjectNode = otherLocationNode
                val otherLocationValueTmpTag: String = otherLocationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val otherLocationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (otherLocationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(otherLocationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(otherLocationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", otherLocationValueTmpTag))
                }
                otherLocationValue = otherLocationValueTmpValue

                nodeValue = LocationCreateRange(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries two locations under the equals request type, with the same fields and wire form as
     * the other two-location requests.
     */
    public class LocationEquals(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationEqualsRequest") {
        /**
         * Writes both locations as sibling objects after publicationId; the closing writeEndObject
         * after each serialize keeps them apart.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Both locations must be present objects with a known tag; otherwise parsing throws
             * before any request is built.
             */
            public fun parse(node: ObjectNode): LocationEquals {
                val nodeValue: LocationEquals
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationEquals: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationEquals: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val otherLocationNode: JsonNode? = node["otherLocation"]
                if (otherLocationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationEquals: 'otherLocation'")
                }
                val otherLocationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(otherLocationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", otherLocationNode))
                }

                val otherLocationValueTmpNode: ObjectNode = otherLocationNode
                val otherLocationValueTmpTag: String = otherLocationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val otherLocationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (otherLocationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(otherLocationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(otherLocationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", otherLocationValueTmpTag))
                }
                otherLocationValue = otherLocationValueTmpValue

                nodeValue = LocationEquals(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries one location plus a fetchMode. Unlike the object-valued members, fetchMode is
     * written and read as a raw value handled by its own type.
     */
    public class LocationFetchContentBlockTargets(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val fetchMode: ContentBlockTargetFetchMode,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationFetchContentBlockTargetsRequest") {
        /**
         * Writes publicationId and location as in the other location requests, then fetchMode
         * after the location object is closed.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("fetchMode")
            // Called right after the field name with no braces around it, so it must write a
            // complete value of its own.
            fetchMode.serialize(generator)
        }

        public companion object {
            /**
             * Reads publicationId and the tagged location, then passes the fetchMode node of any
             * JSON type to its parse; only the key's presence is checked here.
             */
            public fun parse(node: ObjectNode): LocationFetchContentBlockTargets {
                val nodeValue: LocationFetchContentBlockTargets
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val fetchModeNode: JsonNode? = node["fetchMode"]
                if (fetchModeNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationFetchContentBlockTargets: 'fetchMode'")
                }
                val fetchModeValue: com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
                // Any failure to read the mode comes from ContentBlockTargetFetchMode.parse
                // itself, not from a check in this method.
                fetchModeValue = com.telnetro.readingsystem.base.ContentBlockTargetFetchMode.parse(fetchModeNode)

                nodeValue = LocationFetchContentBlockTargets(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    fetchMode = fetchModeValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries one location under the fetch-reader-documents request type, with only publicationId
     * and location, both required.
     */
    public class LocationFetchReaderDocuments(
        public val publicationId: Int,
        public val location: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationFetchReaderDocumentsRequest") {
        /**
         * Writes publicationId, then the open location object from the helper, then closes it.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * The location is dispatched on its "type" tag like every other location in this file.
             */
            public fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val nodeValue: LocationFetchReaderDocuments
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                nodeValue = LocationFetchReaderDocuments(
                    publicationId = publicationIdValue,
                    location = locationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries two locations under the intersects request type, with the same required fields and
     * wire form as LocationContains.
     */
    public class LocationIntersects(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationIntersectsRequest") {
        /**
         * The two locations are written as sibling objects, location first.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Parses publicationId and both tagged locations; each location's failures are
             * reported separately.
             */
            public fun parse(node: ObjectNode): LocationIntersects {
                val nodeValue: LocationIntersects
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIntersects: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIntersects: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val otherLocationNode: JsonNode? = node["otherLocation"]
                if (otherLocationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIntersects: 'otherLocation'")
                }
                val otherLocationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(otherLocationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", otherLocationNode))
                }

                val otherLocationValueTmpNode: ObjectNode = otherLocationNode
                val otherLocationValueTmpTag: String = otherLocationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val otherLocationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (otherLocationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(otherLocationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(otherLocationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", otherLocationValueTmpTag))
                }
                otherLocationValue = otherLocationValueTmpValue

                nodeValue = LocationIntersects(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries two locations under the is-after request type. The direction of the comparison rests
     * only on which value is sent as location and which as otherLocation, so the argument order
     * matters.
     */
    public class LocationIsAfter(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationIsAfterRequest") {
        /**
         * Writes location through the helper and otherLocation as a second object, in that order.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Restores both locations into the same roles they were written in, so a round trip
             * preserves the direction.
             */
            public fun parse(node: ObjectNode): LocationIsAfter {
                val nodeValue: LocationIsAfter
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIsAfter: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIsAfter: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val otherLocationNode: JsonNode? = node["otherLocation"]
                if (otherLocationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIsAfter: 'otherLocation'")
                }
                val otherLocationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(otherLocationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", otherLocationNode))
                }

                val otherLocationValueTmpNode: ObjectNode = otherLocationNode
                val otherLocationValueTmpTag: String = otherLocationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val otherLocationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (otherLocationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(otherLocationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(otherLocationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", otherLocationValueTmpTag))
                }
                otherLocationValue = otherLocationValueTmpValue

                nodeValue = LocationIsAfter(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries two locations under the is-before request type, the counterpart of LocationIsAfter
     * with an identical wire form.
     */
    public class LocationIsBefore(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val otherLocation: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationIsBeforeRequest") {
        /**
         * The same write sequence as LocationIsAfter; only the type string passed to the base
         * differs.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("otherLocation")
            generator.writeStartObject()
            otherLocation.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Both locations are required and tag-dispatched in the same way as in the is-after
             * request.
             */
            public fun parse(node: ObjectNode): LocationIsBefore {
                val nodeValue: LocationIsBefore
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIsBefore: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIsBefore: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val otherLocationNode: JsonNode? = node["otherLocation"]
                if (otherLocationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationIsBefore: 'otherLocation'")
                }
                val otherLocationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(otherLocationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", otherLocationNode))
                }

                val otherLocationValueTmpNode: ObjectNode = otherLocationNode
                val otherLocationValueTmpTag: String = otherLocationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val otherLocationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (otherLocationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(otherLocationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(otherLocationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", otherLocationValueTmpTag))
                }
                otherLocationValue = otherLocationValueTmpValue

                nodeValue = LocationIsBefore(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    otherLocation = otherLocationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries one location under the text-content request type, with only publicationId and
     * location.
     */
    public class LocationTextContent(
        public val publicationId: Int,
        public val location: WebClientLocation,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationTextContentRequest") {
        /**
         * Writes publicationId and the location object; nothing else follows the closing brace.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads the required publicationId and the tagged location.
             */
            public fun parse(node: ObjectNode): LocationTextContent {
                val nodeValue: LocationTextContent
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContent: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContent: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                nodeValue = LocationTextContent(
                    publicationId = publicationIdValue,
                    location = locationValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Carries a location and a textLength under the text-content-after request type. All three
     * members are required.
     */
    public class LocationTextContentAfter(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val textLength: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationTextContentAfterRequest") {
        /**
         * Writes the location first and then textLength, so the number must come after the
         * location object is closed.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("textLength")
            // textLength is written as given, with no bounds applied here.
            generator.writeNumber(textLength)
        }

        public companion object {
            /**
             * Reads publicationId, the tagged location, then textLength. A present null textLength
             * reads as 0.
             */
            public fun parse(node: ObjectNode): LocationTextContentAfter {
                val nodeValue: LocationTextContentAfter
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val textLengthNode: JsonNode? = node["textLength"]
                if (textLengthNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'textLength'")
                }
                val textLengthValue: Int
                textLengthValue = textLengthNode.asInt()

                nodeValue = LocationTextContentAfter(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    textLength = textLengthValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * The counterpart of LocationTextContentAfter under the text-content-before request type, with
     * the same three required members.
     */
    public class LocationTextContentBefore(
        public val publicationId: Int,
        public val location: WebClientLocation,
        public val textLength: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationLocationTextContentBeforeRequest") {
        /**
         * Writes publicationId, the location object, then textLength, in the same order as the
         * after variant.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            `app`.json.ReaderUiUtils.writeNumberAndStartObject(generator, publicationId, "location")
            location.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("textLength")
            generator.writeNumber(textLength)
        }

        public companion object {
            /**
             * Parsing matches the after variant: the location is tag-dispatched and textLength is
             * read with asInt.
             */
            public fun parse(node: ObjectNode): LocationTextContentBefore {
                val nodeValue: LocationTextContentBefore
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val locationNode: JsonNode? = node["location"]
                if (locationNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'location'")
                }
                val locationValue: com.telnetro.nativebridge.message.common.WebClientLocation
                if (!(locationNode is ObjectNode)) {
                    throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", locationNode))
                }

                val locationValueTmpNode: ObjectNode = locationNode
                val locationValueTmpTag: String = locationValueTmpNode["type"]?.asText() ?: throw java.io.IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
                val locationValueTmpValue: com.telnetro.nativebridge.message.common.WebClientLocation = when (locationValueTmpTag) {
                    "LOCATOR" -> com.telnetro.nativebridge.message.common.WebClientLocation.Locator.parse(locationValueTmpNode)
                    "NAVIGATION_ITEM" -> com.telnetro.nativebridge.message.common.WebClientLocation.NavigationItem.parse(locationValueTmpNode)
                    else -> throw java.io.IOException(concatText("JsonParser: Unknown subtype value when parsing WebClientLocation: '", locationValueTmpTag))
                }
                locationValue = locationValueTmpValue

                val textLengthNode: JsonNode? = node["textLength"]
                if (textLengthNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'textLength'")
                }
                val textLengthValue: Int
                textLengthValue = textLengthNode.asInt()

                nodeValue = LocationTextContentBefore(
                    publicationId = publicationIdValue,
                    location = locationValue,
                    textLength = textLengthValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for the publication's navigation; publicationId is its only field.
     */
    public class Navigation(
        public val publicationId: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationNavigationRequest") {
        /**
         * Adds a single publicationId number after the base fields.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        public companion object {
            /**
             * publicationId is required; a present null reads as 0.
             */
            public fun parse(node: ObjectNode): Navigation {
                val nodeValue: Navigation
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing Navigation: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                nodeValue = Navigation(
                    publicationId = publicationIdValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Asks for the next part of a resource stream, identified only by streamId. Unlike
     * ResourceStreamStart it carries no publicationId.
     */
    public class ResourceStreamNext(
        public val streamId: Int,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationResourceStreamNextRequest") {
        /**
         * Adds only the streamId number after the base fields.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("streamId")
            generator.writeNumber(streamId)
        }

        public companion object {
            /**
             * streamId is required; asInt turns a non-numeric value into 0.
             */
            public fun parse(node: ObjectNode): ResourceStreamNext {
                val nodeValue: ResourceStreamNext
                val streamIdNode: JsonNode? = node["streamId"]
                if (streamIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'streamId'")
                }
                val streamIdValue: Int
                streamIdValue = streamIdNode.asInt()

                nodeValue = ResourceStreamNext(
                    streamId = streamIdValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Starts streaming one resource of the publication by its URL. debugInvalidSizeDelta defaults
     * to 0 and is the only optional member.
     */
    public class ResourceStreamStart(
        public val publicationId: Int,
        public val resourceUrl: String,
        public val debugInvalidSizeDelta: Int = 0,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationResourceStreamStartRequest") {
        /**
         * All three fields are always written, including debugInvalidSizeDelta when it still holds
         * its default of 0.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("resourceUrl")
            generator.writeString(resourceUrl)
            generator.writeFieldName("debugInvalidSizeDelta")
            generator.writeNumber(debugInvalidSizeDelta)
        }

        public companion object {
            /**
             * publicationId and resourceUrl are required. debugInvalidSizeDelta may be missing.
             */
            public fun parse(node: ObjectNode): ResourceStreamStart {
                val nodeValue: ResourceStreamStart
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val resourceUrlNode: JsonNode? = node["resourceUrl"]
                if (resourceUrlNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'resourceUrl'")
                }
                val resourceUrlValue: String
                // resourceUrl is read with asText; only the key's presence is checked.
                resourceUrlValue = resourceUrlNode.asText()

                val debugInvalidSizeDeltaNode: JsonNode? = node["debugInvalidSizeDelta"]
                // A missing debugInvalidSizeDelta gives 0, the same as the constructor default, so
                // a message written without it and one written with 0 parse alike.
                val debugInvalidSizeDeltaValue: Int = if (debugInvalidSizeDeltaNode == null) 0 else debugInvalidSizeDeltaNode.asInt()

                nodeValue = ResourceStreamStart(
                    publicationId = publicationIdValue,
                    resourceUrl = resourceUrlValue,
                    debugInvalidSizeDelta = debugInvalidSizeDeltaValue,
                )

                return nodeValue
            }
        }
    }

    /**
     * Sets storage entries for one storage area of a publication and says whether a
     * storage-changed engine event should be emitted. All four members are required; items may be
     * empty.
     */
    public class StorageSetItems(
        public val publicationId: Int,
        public val storageAreaType: ReaderPublicationStorageAreaType,
        public val items: List<ReaderPublicationStorageEntry>,
        public val emitStorageChangedEngineEvent: Boolean,
    ) : ReaderPublicationOutgoingRequest(type = "IReaderPublicationStorageSetItemsNotification") {
        /**
         * Writes publicationId, the storage area type as a raw value, the items as an array of
         * objects, then the event flag.
         */
        override fun serialize(generator: JsonGenerator): Unit {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("storageAreaType")
            // Called straight after the field name without braces, so the storage area type writes
            // its own complete value.
            storageAreaType.serialize(generator)
            generator.writeFieldName("items")
            generator.writeStartArray()
            // Each entry gets its own object braces around a fields-only serialize; an empty list
            // writes [].
            for (itemsItem in items) {
                generator.writeStartObject()
                itemsItem.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            generator.writeFieldName("emitStorageChangedEngineEvent")
            // The flag is always written, since parse requires it.
            generator.writeBoolean(emitStorageChangedEngineEvent)
        }

        public companion object {
            /**
             * Reads the four required members in the order they are written; the first missing key
             * aborts with its name in the message.
             */
            public fun parse(node: ObjectNode): StorageSetItems {
                val nodeValue: StorageSetItems
                val publicationIdNode: JsonNode? = node["publicationId"]
                if (publicationIdNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing StorageSetItems: 'publicationId'")
                }
                val publicationIdValue: Int
                publicationIdValue = publicationIdNode.asInt()

                val storageAreaTypeNode: JsonNode? = node["storageAreaType"]
                if (storageAreaTypeNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing StorageSetItems: 'storageAreaType'")
                }
                val storageAreaTypeValue: com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
                // The storage area node is passed to its own parse whatever its JSON type; only
                // presence is checked here.
                storageAreaTypeValue = com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType.parse(storageAreaTypeNode)

                val itemsNode: JsonNode? = node["items"]
                if (itemsNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing StorageSetItems: 'items'")
                }
                val itemsValue: List<com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry>
                val itemsValueTmpList: ArrayList<com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry> = ArrayList(10)

                // Entries are parsed in array order. The first non-object element throws,
                // discarding those already parsed.
                for (itemsValueTmpValueTmp in itemsNode) {
                    val itemsValueTmpValueTmpValue: com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry
                    if (!(itemsValueTmpValueTmp is ObjectNode)) {
                        throw java.io.IOException(`app`.json.ReaderUiUtils.describeNode("JsonParser: Expected an object when parsing ReaderPublicationStorageEntry. Actual: ", itemsValueTmpValueTmp))
                    }
                    // ReaderPublicationStorageEntry.parse receives each entry's object node and
                    // builds one entry from it.
                    itemsValueTmpValueTmpValue = com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry.parse(itemsValueTmpValueTmp)
                    itemsValueTmpList.add(itemsValueTmpValueTmpValue)
                }
                itemsValue = itemsValueTmpList

                val emitStorageChangedEngineEventNode: JsonNode? = node["emitStorageChangedEngineEvent"]
                if (emitStorageChangedEngineEventNode == null) {
                    throw java.io.IOException("JsonParser: Property missing when parsing StorageSetItems: 'emitStorageChangedEngineEvent'")
                }
                val emitStorageChangedEngineEventValue: Boolean
                // asBoolean is lenient: a present JSON null gives false and a non-zero number
                // gives true, so only a missing key is an error.
                emitStorageChangedEngineEventValue = emitStorageChangedEngineEventNode.asBoolean()

                // Built once all four members have parsed, so a bad entry anywhere in the list
                // means no request is returned.
                nodeValue = StorageSetItems(
                    publicationId = publicationIdValue,
                    storageAreaType = storageAreaTypeValue,
                    items = itemsValue,
                    emitStorageChangedEngineEvent = emitStorageChangedEngineEventValue,
                )

                return nodeValue
            }
        }
    }
}
