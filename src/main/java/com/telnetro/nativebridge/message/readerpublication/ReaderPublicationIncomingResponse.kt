/*
 * Turns the web client's JSON replies into typed Kotlin results, one class per reply type, each
 * with a parse companion and no serialize override. Every parse reads the ObjectNode through the
 * extension helpers at the end of the file. A mandatory field that is absent throws IOException
 * naming the owning class, and a nested value must be a JSON object before its own parser sees it.
 * Optional fields turn absence or JSON null into Kotlin null, and stream chunks are decoded from
 * Base64 to bytes. required and asObject are internal, so other files of this package share the
 * same rules.
 */
package com.telnetro.nativebridge.message.readerpublication

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ContentBlockData
import com.telnetro.readingsystem.base.ContentBlockTargetData
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.WebClientFetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import java.io.IOException
import java.util.Base64

/**
 * Responses of a reader publication in the web client to the requests of
 * ReaderPublicationOutgoingRequest. Each passes its wire type to NativeBridgeMessage.
 */
public sealed class ReaderPublicationIncomingResponse(type: String) : NativeBridgeMessage(type) {

    /**
     * serializedData is kept as the raw string. unit is handed to
     * ContentPositionTimelineUnit.parse as a raw node without asObject, so that parser alone
     * decides which JSON shape unit may take.
     */
    public class CreateEpubContentPositionTimeline(
        public val timelineLength: Int,
        public val serializedData: String,
        public val unit: ContentPositionTimelineUnit,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubContentPositionTimelineResponse") {
        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): CreateEpubContentPositionTimeline = CreateEpubContentPositionTimeline(
                node.required("timelineLength", "CreateEpubContentPositionTimeline").asInt(),
                node.required("serializedData", "CreateEpubContentPositionTimeline").asText(),
                ContentPositionTimelineUnit.parse(node.required("unit", "CreateEpubContentPositionTimeline")),
            )
        }
    }

    /**
     * Reads exactly the same fields as the EPUB variant; only the wire type tells the two apart.
     */
    public class CreatePdfContentPositionTimeline(
        public val timelineLength: Int,
        public val serializedData: String,
        public val unit: ContentPositionTimelineUnit,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationCreatePdfContentPositionTimelineResponse") {
        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): CreatePdfContentPositionTimeline = CreatePdfContentPositionTimeline(
                node.required("timelineLength", "CreatePdfContentPositionTimeline").asInt(),
                node.required("serializedData", "CreatePdfContentPositionTimeline").asText(),
                ContentPositionTimelineUnit.parse(node.required("unit", "CreatePdfContentPositionTimeline")),
            )
        }
    }

    public class CreateEpubSyncMediaTimeline(
        public val syncMediaTimelineData: SyncMediaTimelineData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubSyncMediaTimelineResponse") {
        public companion object {
            /**
             * syncMediaTimelineData must be a JSON object. Otherwise asObject throws naming
             * SyncMediaTimelineData before the nested parser runs.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline =
                CreateEpubSyncMediaTimeline(SyncMediaTimelineData.parse(node.required("syncMediaTimelineData", "CreateEpubSyncMediaTimeline").asObject("SyncMediaTimelineData")))
        }
    }

    public class CreateTtsSyncMediaTimeline(
        public val syncMediaTimelineData: SyncMediaTimelineData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationCreateTtsSyncMediaTimelineResponse") {
        public companion object {
            /**
             * Same shape as CreateEpubSyncMediaTimeline; the TTS and EPUB timelines share one data
             * type.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline =
                CreateTtsSyncMediaTimeline(SyncMediaTimelineData.parse(node.required("syncMediaTimelineData", "CreateTtsSyncMediaTimeline").asObject("SyncMediaTimelineData")))
        }
    }

    public class EpubFetchLocatorFromHref(
        public val result: SimpleLocatorData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationEpubFetchLocatorFromHrefResponse") {
        public companion object {
            /**
             * locator requires result and parses it as a SimpleLocatorData. An explicit
             * "result":null passes required, because Jackson keeps it as a NullNode, and then
             * fails in asObject.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): EpubFetchLocatorFromHref =
                EpubFetchLocatorFromHref(node.locator("result", "EpubFetchLocatorFromHref"))
        }
    }

    public class LocationFetchContentBlockTargets(
        public val contentBlockTargets: List<ContentBlockTargetData>,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationFetchContentBlockTargetsResponse") {
        public companion object {
            /**
             * Mapping over a JsonNode iterates its elements. An array gives one
             * ContentBlockTargetData per element, and each element must be an object. A scalar
             * such as "contentBlockTargets":5 iterates nothing and yields an empty list.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationFetchContentBlockTargets = LocationFetchContentBlockTargets(
                node.required("contentBlockTargets", "LocationFetchContentBlockTargets").map { ContentBlockTargetData.parse(it.asObject("ContentBlockTargetData")) }
            )
        }
    }

    public class FetchContentBlockTree(
        public val contentBlocks: List<ContentBlockData>,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationFetchContentBlockTreeResponse") {
        public companion object {
            /**
             * Follows the same iteration rule as contentBlockTargets: the list keeps the array's
             * order, with one ContentBlockData per element.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchContentBlockTree = FetchContentBlockTree(
                node.required("contentBlocks", "FetchContentBlockTree").map { ContentBlockData.parse(it.asObject("ContentBlockData")) }
            )
        }
    }

    public class FetchLocatorForEntireDocument(
        public val locator: WebClientLocation.Locator,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationFetchLocatorForEntireDocumentResponse") {
        public companion object {
            /**
             * The parsed SimpleLocatorData is wrapped in WebClientLocation.Locator. A missing
             * field, a null field or a non-object field throws.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocatorForEntireDocument =
                FetchLocatorForEntireDocument(WebClientLocation.Locator(node.locator("locator", "FetchLocatorForEntireDocument")))
        }
    }

    public class FetchLocatorFromContentBlock(
        public val locator: WebClientLocation.Locator,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationFetchLocatorFromContentBlockResponse") {
        public companion object {
            /**
             * Same reading as FetchLocatorForEntireDocument, applied to this reply's locator
             * field.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocatorFromContentBlock =
                FetchLocatorFromContentBlock(WebClientLocation.Locator(node.locator("locator", "FetchLocatorFromContentBlock")))
        }
    }

    /**
     * locator is null when the navigation item points at no location.
     */
    public class FetchLocatorFromNavigationItem(
        public val locator: WebClientLocation.Locator?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationFetchLocatorFromNavigationItemResponse") {
        public companion object {
            /**
             * optionalLocator returns null for a missing field or JSON null, so the wrap into
             * WebClientLocation.Locator runs only when a location object is present. A present
             * non-object still throws.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocatorFromNavigationItem =
                FetchLocatorFromNavigationItem(node.optionalLocator("locator", "FetchLocatorFromNavigationItem")?.let { WebClientLocation.Locator(it) })
        }
    }

    public class FetchNavigationItemReferences(
        public val result: WebClientFetchNavigationItemReferencesResultData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationFetchNavigationItemReferencesResponse") {
        public companion object {
            /**
             * result must be an object, and its whole content is parsed by
             * WebClientFetchNavigationItemReferencesResultData.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchNavigationItemReferences = FetchNavigationItemReferences(
                WebClientFetchNavigationItemReferencesResultData.parse(node.required("result", "FetchNavigationItemReferences").asObject("WebClientFetchNavigationItemReferencesResultData"))
            )
        }
    }

    public class Navigation(
        public val publicationNavigation: WebClientReaderPublicationNavigationData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationNavigationResponse") {
        public companion object {
            /**
             * publicationNavigation follows the same nested-object rule, failing with the data
             * type's name when it is not an object.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): Navigation = Navigation(
                WebClientReaderPublicationNavigationData.parse(node.required("publicationNavigation", "Navigation").asObject("WebClientReaderPublicationNavigationData"))
            )
        }
    }

    public class FetchPublicationNavigationWithTimelinePositions(
        public val publicationNavigation: WebClientReaderPublicationNavigationData,
        public val navItemTimelinePositionMappings: List<NavItemTimelinePositionMapping>,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationFetchPublicationNavigationWithTimelinePositionsResponse") {
        /**
         * The timeline position of one navigation item of a collection.
         */
        public class NavItemTimelinePositionMapping(
            public val collectionType: NavigationCollectionType,
            public val itemId: Int,
            public val position: SyncMediaTimelinePositionData,
            public val readerDocumentIndexInSpine: Int,
        )

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchPublicationNavigationWithTimelinePositions {
                // The outer class name is reused for the mapping fields too. A missing itemId
                // inside an element is therefore reported as missing when parsing
                // FetchPublicationNavigationWithTimelinePositions.
                val name = "FetchPublicationNavigationWithTimelinePositions"
                return FetchPublicationNavigationWithTimelinePositions(
                    WebClientReaderPublicationNavigationData.parse(node.required("publicationNavigation", name).asObject("WebClientReaderPublicationNavigationData")),
                    node.required("navItemTimelinePositionMappings", name).map {
                        // Each array element must itself be an object, or it throws naming
                        // NavItemTimelinePositionMapping. The mappings keep the array's order.
                        val mapping = it.asObject("NavItemTimelinePositionMapping")
                        NavItemTimelinePositionMapping(
                            NavigationCollectionType.parse(mapping.required("collectionType", name)),
                            mapping.required("itemId", name).asInt(),
                            SyncMediaTimelinePositionData.parse(mapping.required("position", name).asObject("SyncMediaTimelinePositionData")),
                            mapping.required("readerDocumentIndexInSpine", name).asInt(),
                        )
                    }
                )
            }
        }
    }

    public class LocationCollapseToEnd(
        public val result: SimpleLocatorData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToEndResponse") {
        public companion object {
            /**
             * Like the other locator results, result is required and must be an object.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationCollapseToEnd = LocationCollapseToEnd(node.locator("result", "LocationCollapseToEnd"))
        }
    }

    public class LocationCollapseToStart(
        public val result: SimpleLocatorData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToStartResponse") {
        public companion object {
            /**
             * Reads result the same way as LocationCollapseToEnd.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationCollapseToStart = LocationCollapseToStart(node.locator("result", "LocationCollapseToStart"))
        }
    }

    public class LocationCreateRange(
        public val result: SimpleLocatorData,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCreateRangeResponse") {
        public companion object {
            /**
             * Reads result the same way as the collapse replies.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationCreateRange = LocationCreateRange(node.locator("result", "LocationCreateRange"))
        }
    }

    public class LocationFetchReaderDocuments(
        public val readerDocumentIndexes: List<Int>,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationFetchReaderDocumentsResponse") {
        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationFetchReaderDocuments =
                LocationFetchReaderDocuments(node.required("readerDocumentIndexes", "LocationFetchReaderDocuments").map { it.asInt() })
        }
    }

    public class LocationTextContent(
        public val result: String?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentResponse") {
        public companion object {
            /**
             * optionalText never throws. A missing result or JSON null becomes null, and a number
             * becomes its text form, such as "7".
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationTextContent = LocationTextContent(node.optionalText("result"))
        }
    }

    public class LocationTextContentAfter(
        public val result: String?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentAfterResponse") {
        public companion object {
            /**
             * Same optional reading as LocationTextContent.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationTextContentAfter = LocationTextContentAfter(node.optionalText("result"))
        }
    }

    public class LocationTextContentBefore(
        public val result: String?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentBeforeResponse") {
        public companion object {
            /**
             * Same optional reading as LocationTextContent.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationTextContentBefore = LocationTextContentBefore(node.optionalText("result"))
        }
    }

    public class LocationContains(
        public val result: Boolean,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationContainsResponse") {
        public companion object {
            /**
             * Unlike the other Location boolean results, this one is required, so a missing result
             * throws IOException where LocationIntersects would yield null.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationContains = LocationContains(node.required("result", "LocationContains").asBoolean())
        }
    }

    public class LocationIntersects(
        public val result: Boolean?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIntersectsResponse") {
        public companion object {
            /**
             * A missing result or JSON null becomes null. Any other value goes through asBoolean,
             * so a nonzero number reads as true.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationIntersects = LocationIntersects(node.optionalBoolean("result"))
        }
    }

    public class LocationIsAfter(
        public val result: Boolean?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsAfterResponse") {
        public companion object {
            /**
             * Same optional boolean reading as LocationIntersects.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationIsAfter = LocationIsAfter(node.optionalBoolean("result"))
        }
    }

    public class LocationIsBefore(
        public val result: Boolean?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsBeforeResponse") {
        public companion object {
            /**
             * Same optional boolean reading as LocationIntersects.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationIsBefore = LocationIsBefore(node.optionalBoolean("result"))
        }
    }

    public class LocationEquals(
        public val result: Boolean?,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationLocationEqualsResponse") {
        public companion object {
            /**
             * Same optional boolean reading as LocationIntersects.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): LocationEquals = LocationEquals(node.optionalBoolean("result"))
        }
    }

    /**
     * The first chunk of a resource; done tells whether more chunks follow under streamId. The
     * chunk travels as Base64.
     */
    public class ResourceStreamStart(
        public val streamId: Int,
        public val chunkData: ByteArray,
        public val done: Boolean,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamStartResponse") {
        public companion object {
            /**
             * chunk decodes chunkData from Base64, so "AAEC" becomes the three bytes 0, 1, 2. It
             * uses the basic decoder, so line breaks or other characters outside the Base64
             * alphabet make it throw IllegalArgumentException rather than IOException.
             */
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ResourceStreamStart = ResourceStreamStart(
                node.required("streamId", "ResourceStreamStart").asInt(),
                node.chunk("chunkData", "ResourceStreamStart"),
                node.required("done", "ResourceStreamStart").asBoolean(),
            )
        }
    }

    public class ResourceStreamNext(
        public val chunkData: ByteArray,
        public val done: Boolean,
    ) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamNextResponse") {
        /**
         * Carries no streamId; only ResourceStreamStart names the stream these chunks belong to.
         */
        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ResourceStreamNext = ResourceStreamNext(
                node.chunk("chunkData", "ResourceStreamNext"),
                node.required("done", "ResourceStreamNext").asBoolean(),
            )
        }
    }

    public class StorageSetItems : ReaderPublicationIncomingResponse("IReaderPublicationStorageSetItemsResponse") {
        public companion object {
            /**
             * Ignores the node entirely, so any reply of this type parses.
             */
            public fun parse(node: ObjectNode): StorageSetItems = StorageSetItems()
        }
    }
}

/**
 * get returns null only for an absent field, so JSON null passes here as a NullNode. For a missing
 * "done" in ResourceStreamNext the message reads "JsonParser: Property missing when parsing
 * ResourceStreamNext: 'done'".
 */
@Throws(IOException::class)
internal fun JsonNode.required(field: String, owner: String): JsonNode =
    get(field) ?: throw IOException("JsonParser: Property missing when parsing $owner: '$field'")

/**
 * This is a cast rather than a conversion. The message embeds the node's JSON text, so a number 5
 * reports "Actual: 5" and JSON null reports "Actual: null".
 */
@Throws(IOException::class)
internal fun JsonNode.asObject(typeName: String): ObjectNode =
    this as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing $typeName. Actual: $this")

/**
 * Combines required and asObject, so a missing or non-object locator fails with the owner's name
 * or SimpleLocatorData's name before fromJson runs.
 */
@Throws(IOException::class)
private fun JsonNode.locator(field: String, owner: String): SimpleLocatorData =
    SimpleLocatorData.fromJson(required(field, owner).asObject("SimpleLocatorData"))

/**
 * Null-tolerant counterpart of locator: absence and JSON null yield null, but a present non-object
 * still throws through asObject.
 */
@Throws(IOException::class)
private fun JsonNode.optionalLocator(field: String, owner: String): SimpleLocatorData? =
    get(field)?.takeUnless { it.isNull }?.let { SimpleLocatorData.fromJson(it.asObject("SimpleLocatorData")) }

/**
 * Takes no owner name because it never throws.
 */
private fun JsonNode.optionalText(field: String): String? = get(field)?.takeUnless { it.isNull }?.asText()

private fun JsonNode.optionalBoolean(field: String): Boolean? = get(field)?.takeUnless { it.isNull }?.asBoolean()

/**
 * Decodes the field's asText form with the basic java.util.Base64 decoder, so a present but
 * non-text node is decoded from its text form.
 */
@Throws(IOException::class)
private fun JsonNode.chunk(field: String, owner: String): ByteArray =
    Base64.getDecoder().decode(required(field, owner).asText())
