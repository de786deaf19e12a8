/*
 * Holds one complete set of EPUB reader settings as an immutable value and converts it to and from
 * JSON with Jackson. serialize streams the fields into a JsonGenerator as name/value pairs inside
 * an object the caller has already opened. It hands each nested option group to that group's own
 * serialize, between a start and end object it writes itself. parse goes the other way from an
 * already-read ObjectNode tree: it looks each field up by name, falls back to the constructor
 * default when the key is absent, and rejects with IOException any nested group that is not a JSON
 * object. The two methods share no state and agree only through field names, the nesting
 * convention and the defaults, so these must be changed together.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Every property has a default, so EpubReaderPublicationOptions() is a usable configuration, and
 * parse of an empty object builds each field from the same default the constructor uses. As a data
 * class, a single setting is changed through copy(...) rather than mutation.
 */
data class EpubReaderPublicationOptions(
    val allowAudioElementAutoplay: Boolean = true,
    val allowDocumentScripting: Boolean = true,
    val allowVideoElementAutoplay: Boolean = true,
    val contentBlockOptions: EpubContentBlockOptions = EpubContentBlockOptions(),
    val contentProcessingOptions: EpubContentProcessingOptions = EpubContentProcessingOptions(),
    val customPublicationCss: EpubReaderPublicationCustomCssOptions = EpubReaderPublicationCustomCssOptions(),
    val documentSectioningOptions: EpubDocumentSectioningOptions = EpubDocumentSectioningOptions(),
    val elementWhitelistOptions: EpubElementWhitelistOptions = EpubElementWhitelistOptions(),
    val enableMediaStreaming: Boolean = false,
    val fixedLayoutStyleOptions: EpubFixedLayoutStyleOptions = EpubFixedLayoutStyleOptions(),
    val includeContentLocationInPointerMoveEvents: Boolean = false,
    val mediaOverlayOptions: EpubMediaOverlayOptions = EpubMediaOverlayOptions(),
    val pageCountEstimationAlgorithm: EpubPageCountEstimationAlgorithm = EpubPageCountEstimationAlgorithm.FileSize,
    val preventDefaultContextMenuOnMediaElements: Boolean = false,
    val reflowOptions: EpubReflowOptions = EpubReflowOptions(),
    val remoteResourcesNonScriptedDocumentsOptions: EpubRemoteResourceOptions = EpubRemoteResourceOptions(),
    val remoteResourcesScriptedDocumentsOptions: EpubRemoteResourceOptions = EpubRemoteResourceOptions(),
    val textSplitOptions: EpubTextNodeSplitOptions = EpubTextNodeSplitOptions(),
    val additionalLocatorUrls: List<String> = emptyList(),
    val clipboardOptions: ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions(),
    val defaultLocatorUrl: String? = null,
    val preventDefaultContextMenu: Boolean = false,
    val preventDragAndDropActions: Boolean = true,
    val appendWordBoundaryNodes: Boolean = false,
) {
    // Writes only field names and values, without enclosing braces. The caller must call
    // writeStartObject before and writeEndObject after, otherwise the generator rejects the first
    // writeFieldName. Keys come out in a fixed order, and every property except defaultLocatorUrl
    // is always written, so even all-default options produce twenty-three keys. IOException from
    // the generator's output passes straight through and is declared for Java callers.
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Name and value are separate generator calls, so each writeFieldName must be followed by
        // exactly one value, object or array before the next name is written.
        generator.writeFieldName("allowAudioElementAutoplay")
        generator.writeBoolean(allowAudioElementAutoplay)
        generator.writeFieldName("allowDocumentScripting")
        generator.writeBoolean(allowDocumentScripting)
        generator.writeFieldName("allowVideoElementAutoplay")
        generator.writeBoolean(allowVideoElementAutoplay)
        generator.writeFieldName("contentBlockOptions")
        // Nested groups follow this method's own convention: the parent opens and closes the
        // object, and the child's serialize only fills in fields, so a child must not write its
        // own braces.
        generator.writeStartObject()
        contentBlockOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("contentProcessingOptions")
        generator.writeStartObject()
        contentProcessingOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("customPublicationCss")
        generator.writeStartObject()
        customPublicationCss.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("documentSectioningOptions")
        generator.writeStartObject()
        documentSectioningOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("elementWhitelistOptions")
        generator.writeStartObject()
        elementWhitelistOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("enableMediaStreaming")
        generator.writeBoolean(enableMediaStreaming)
        generator.writeFieldName("fixedLayoutStyleOptions")
        generator.writeStartObject()
        fixedLayoutStyleOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("includeContentLocationInPointerMoveEvents")
        generator.writeBoolean(includeContentLocationInPointerMoveEvents)
        generator.writeFieldName("mediaOverlayOptions")
        generator.writeStartObject()
        mediaOverlayOptions.serialize(generator)
        generator.writeEndObject()
        // The algorithm is written as an object like the other groups. parse accepts it back only
        // if that object carries a "type" of "CHARACTERS" or "FILE_SIZE", so the nested serialize
        // must emit one of those for a round trip to work.
        generator.writeFieldName("pageCountEstimationAlgorithm")
        generator.writeStartObject()
        pageCountEstimationAlgorithm.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("preventDefaultContextMenuOnMediaElements")
        generator.writeBoolean(preventDefaultContextMenuOnMediaElements)
        generator.writeFieldName("reflowOptions")
        generator.writeStartObject()
        reflowOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("remoteResourcesNonScriptedDocumentsOptions")
        generator.writeStartObject()
        remoteResourcesNonScriptedDocumentsOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("remoteResourcesScriptedDocumentsOptions")
        generator.writeStartObject()
        remoteResourcesScriptedDocumentsOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("textSplitOptions")
        generator.writeStartObject()
        textSplitOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("additionalLocatorUrls")
        // Always written, even when empty, as "additionalLocatorUrls": [], which parse reads back
        // as an empty list, the same result as an absent key.
        generator.writeStartArray()
        for (e in additionalLocatorUrls) {
            generator.writeString(e)
        }
        generator.writeEndArray()
        generator.writeFieldName("clipboardOptions")
        generator.writeStartObject()
        clipboardOptions.serialize(generator)
        generator.writeEndObject()
        // Null is expressed by leaving the key out rather than writing JSON null; parse turns a
        // missing key back into null, so a null value round-trips.
        if (defaultLocatorUrl != null) {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(defaultLocatorUrl)
        }
        generator.writeFieldName("preventDefaultContextMenu")
        generator.writeBoolean(preventDefaultContextMenu)
        generator.writeFieldName("preventDragAndDropActions")
        generator.writeBoolean(preventDragAndDropActions)
        generator.writeFieldName("appendWordBoundaryNodes")
        generator.writeBoolean(appendWordBoundaryNodes)
    }

    companion object {
        /**
         * Works on a tree already read, for example by ObjectMapper.readTree, and does not touch
         * any stream. Only named keys are looked up, so unknown keys are ignored and key order is
         * irrelevant. IOException is thrown for any nested group that is not an object, and for a
         * page count algorithm whose type is missing or unknown. The defaults below duplicate the
         * constructor's and must stay in step with them.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReaderPublicationOptions {
            // An absent key (get returns Kotlin null) gives the default true. A present key goes
            // through Jackson's asBoolean, which converts rather than validates: JSON null or an
            // object yields false, the text "true" yields true, and a nonzero number yields true.
            // So {"allowDocumentScripting": null} turns scripting off, while {} leaves it on. The
            // other booleans follow the same rules with their own defaults.
            val allowAudioElementAutoplay = node.get("allowAudioElementAutoplay")?.asBoolean() ?: true
            val allowDocumentScripting = node.get("allowDocumentScripting")?.asBoolean() ?: true
            val allowVideoElementAutoplay = node.get("allowVideoElementAutoplay")?.asBoolean() ?: true
            val contentBlockOptionsNode = node.get("contentBlockOptions")
            // There are three cases. An absent key falls back to a freshly constructed default. An
            // object is handed to the group's parse. Anything else, including explicit JSON null
            // (a NullNode, not an ObjectNode) or an array, fails with an IOException naming the
            // expected type and showing the node's JSON. Every nested group below has this same
            // shape.
            val contentBlockOptions = if (contentBlockOptionsNode == null) {
                EpubContentBlockOptions()
            } else {
                if (contentBlockOptionsNode is ObjectNode) {
                    EpubContentBlockOptions.parse(contentBlockOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubContentBlockOptions. Actual: ${contentBlockOptionsNode}")
                }
            }
            val contentProcessingOptionsNode = node.get("contentProcessingOptions")
            val contentProcessingOptions = if (contentProcessingOptionsNode == null) {
                EpubContentProcessingOptions()
            } else {
                if (contentProcessingOptionsNode is ObjectNode) {
                    EpubContentProcessingOptions.parse(contentProcessingOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubContentProcessingOptions. Actual: ${contentProcessingOptionsNode}")
                }
            }
            val customPublicationCssNode = node.get("customPublicationCss")
            val customPublicationCss = if (customPublicationCssNode == null) {
                EpubReaderPublicationCustomCssOptions()
            } else {
                if (customPublicationCssNode is ObjectNode) {
                    EpubReaderPublicationCustomCssOptions.parse(customPublicationCssNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationCustomCssOptions. Actual: ${customPublicationCssNode}")
                }
            }
            val documentSectioningOptionsNode = node.get("documentSectioningOptions")
            val documentSectioningOptions = if (documentSectioningOptionsNode == null) {
                EpubDocumentSectioningOptions()
            } else {
                if (documentSectioningOptionsNode is ObjectNode) {
                    EpubDocumentSectioningOptions.parse(documentSectioningOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubDocumentSectioningOptions. Actual: ${documentSectioningOptionsNode}")
                }
            }
            val elementWhitelistOptionsNode = node.get("elementWhitelistOptions")
            val elementWhitelistOptions = if (elementWhitelistOptionsNode == null) {
                EpubElementWhitelistOptions()
            } else {
                if (elementWhitelistOptionsNode is ObjectNode) {
                    EpubElementWhitelistOptions.parse(elementWhitelistOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubElementWhitelistOptions. Actual: ${elementWhitelistOptionsNode}")
                }
            }
            val enableMediaStreaming = node.get("enableMediaStreaming")?.asBoolean() ?: false
            val fixedLayoutStyleOptionsNode = node.get("fixedLayoutStyleOptions")
            val fixedLayoutStyleOptions = if (fixedLayoutStyleOptionsNode == null) {
                EpubFixedLayoutStyleOptions()
            } else {
                if (fixedLayoutStyleOptionsNode is ObjectNode) {
                    EpubFixedLayoutStyleOptions.parse(fixedLayoutStyleOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubFixedLayoutStyleOptions. Actual: ${fixedLayoutStyleOptionsNode}")
                }
            }
            val includeContentLocationInPointerMoveEvents = node.get("includeContentLocationInPointerMoveEvents")?.asBoolean() ?: false
            val mediaOverlayOptionsNode = node.get("mediaOverlayOptions")
            val mediaOverlayOptions = if (mediaOverlayOptionsNode == null) {
                EpubMediaOverlayOptions()
            } else {
                if (mediaOverlayOptionsNode is ObjectNode) {
                    EpubMediaOverlayOptions.parse(mediaOverlayOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubMediaOverlayOptions. Actual: ${mediaOverlayOptionsNode}")
                }
            }
            // Unlike the other groups, a missing key yields the FileSize value itself rather than
            // a newly constructed instance.
            val pageCountEstimationAlgorithmNode = node.get("pageCountEstimationAlgorithm")
            val pageCountEstimationAlgorithm = if (pageCountEstimationAlgorithmNode == null) {
                EpubPageCountEstimationAlgorithm.FileSize
            } else {
                if (pageCountEstimationAlgorithmNode is ObjectNode) {
                    // get returns Kotlin null when "type" is absent, and that case fails with
                    // IOException. A "type" field is therefore a precondition for this branch.
                    val type = pageCountEstimationAlgorithmNode.get("type")?.asText()
                        ?: throw IOException("JsonParser: Missing type when parsing EpubPageCountEstimationAlgorithm. Actual: ${pageCountEstimationAlgorithmNode}")
                    // Dispatch compares the exact, case-sensitive text, so {"type": "file_size"}
                    // fails as an unknown subtype. The chosen subtype parses the same node, so it
                    // also sees the "type" key among its fields.
                    when (type) {
                        "CHARACTERS" -> EpubPageCountEstimationAlgorithm.Character.parse(pageCountEstimationAlgorithmNode)
                        "FILE_SIZE" -> EpubPageCountEstimationAlgorithm.FileSize.parse(pageCountEstimationAlgorithmNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing EpubPageCountEstimationAlgorithm: '${type}'")
                    }
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubPageCountEstimationAlgorithm. Actual: ${pageCountEstimationAlgorithmNode}")
                }
            }
            val preventDefaultContextMenuOnMediaElements = node.get("preventDefaultContextMenuOnMediaElements")?.asBoolean() ?: false
            val reflowOptionsNode = node.get("reflowOptions")
            val reflowOptions = if (reflowOptionsNode == null) {
                EpubReflowOptions()
            } else {
                if (reflowOptionsNode is ObjectNode) {
                    EpubReflowOptions.parse(reflowOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubReflowOptions. Actual: ${reflowOptionsNode}")
                }
            }
            val remoteResourcesNonScriptedDocumentsOptionsNode = node.get("remoteResourcesNonScriptedDocumentsOptions")
            val remoteResourcesNonScriptedDocumentsOptions = if (remoteResourcesNonScriptedDocumentsOptionsNode == null) {
                EpubRemoteResourceOptions()
            } else {
                if (remoteResourcesNonScriptedDocumentsOptionsNode is ObjectNode) {
                    EpubRemoteResourceOptions.parse(remoteResourcesNonScriptedDocumentsOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: ${remoteResourcesNonScriptedDocumentsOptionsNode}")
                }
            }
            // Scripted and non-scripted documents each get their own EpubRemoteResourceOptions,
            // defaulted separately when their key is missing, so setting one never changes the
            // other.
            val remoteResourcesScriptedDocumentsOptionsNode = node.get("remoteResourcesScriptedDocumentsOptions")
            val remoteResourcesScriptedDocumentsOptions = if (remoteResourcesScriptedDocumentsOptionsNode == null) {
                EpubRemoteResourceOptions()
            } else {
                if (remoteResourcesScriptedDocumentsOptionsNode is ObjectNode) {
                    EpubRemoteResourceOptions.parse(remoteResourcesScriptedDocumentsOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: ${remoteResourcesScriptedDocumentsOptionsNode}")
                }
            }
            val textSplitOptionsNode = node.get("textSplitOptions")
            val textSplitOptions = if (textSplitOptionsNode == null) {
                EpubTextNodeSplitOptions()
            } else {
                if (textSplitOptionsNode is ObjectNode) {
                    EpubTextNodeSplitOptions.parse(textSplitOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EpubTextNodeSplitOptions. Actual: ${textSplitOptionsNode}")
                }
            }
            // JsonNode is iterable, so an array is mapped element by element through asText; for
            // example ["a", 5] becomes ["a", "5"], and an absent key gives an empty list. Unlike
            // the nested groups, a non-array is not rejected here: an object contributes its
            // values and a scalar contributes nothing.
            val additionalLocatorUrls = node.get("additionalLocatorUrls")?.map { it.asText() } ?: emptyList()
            val clipboardOptionsNode = node.get("clipboardOptions")
            val clipboardOptions = if (clipboardOptionsNode == null) {
                ReaderPublicationClipboardOptions()
            } else {
                if (clipboardOptionsNode is ObjectNode) {
                    ReaderPublicationClipboardOptions.parse(clipboardOptionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: ${clipboardOptionsNode}")
                }
            }
            // A missing key yields null, matching serialize's omission. A present key goes through
            // asText, so an explicit JSON null becomes the text "null" rather than Kotlin null.
            val defaultLocatorUrl = node.get("defaultLocatorUrl")?.asText()
            val preventDefaultContextMenu = node.get("preventDefaultContextMenu")?.asBoolean() ?: false
            val preventDragAndDropActions = node.get("preventDragAndDropActions")?.asBoolean() ?: true
            // Named arguments tie each value to its property regardless of order.
            // appendWordBoundaryNodes is read inline here with default false, under the same
            // absent-or-present rules as the other booleans.
            return EpubReaderPublicationOptions(
                allowAudioElementAutoplay = allowAudioElementAutoplay,
                allowDocumentScripting = allowDocumentScripting,
                allowVideoElementAutoplay = allowVideoElementAutoplay,
                contentBlockOptions = contentBlockOptions,
                contentProcessingOptions = contentProcessingOptions,
                customPublicationCss = customPublicationCss,
                documentSectioningOptions = documentSectioningOptions,
                elementWhitelistOptions = elementWhitelistOptions,
                enableMediaStreaming = enableMediaStreaming,
                fixedLayoutStyleOptions = fixedLayoutStyleOptions,
                includeContentLocationInPointerMoveEvents = includeContentLocationInPointerMoveEvents,
                mediaOverlayOptions = mediaOverlayOptions,
                pageCountEstimationAlgorithm = pageCountEstimationAlgorithm,
                preventDefaultContextMenuOnMediaElements = preventDefaultContextMenuOnMediaElements,
                reflowOptions = reflowOptions,
                remoteResourcesNonScriptedDocumentsOptions = remoteResourcesNonScriptedDocumentsOptions,
                remoteResourcesScriptedDocumentsOptions = remoteResourcesScriptedDocumentsOptions,
                textSplitOptions = textSplitOptions,
                additionalLocatorUrls = additionalLocatorUrls,
                clipboardOptions = clipboardOptions,
                defaultLocatorUrl = defaultLocatorUrl,
                preventDefaultContextMenu = preventDefaultContextMenu,
                preventDragAndDropActions = preventDragAndDropActions,
                appendWordBoundaryNodes = node.get("appendWordBoundaryNodes")?.asBoolean() ?: false,
            )
        }
    }
}
