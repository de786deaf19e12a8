/*
 * Bridges reader-publication operations between native code and the engine on the other side of
 * the bridge. Most suspend methods follow one path: build one outgoing request, send it on the
 * READER_PUBLICATION channel through the inherited bridge engine, await the reply, and cast it to
 * the matching incoming response type, often returning just one field of it. The create*Timeline
 * methods first store a caller callback in pendingCallbacks under the timeline id, then send.
 * Resource reads run a chunked stream: readResource opens it, and readResourceStream pulls further
 * chunks by stream id until one is marked done. decryptResource works the other way, answering an
 * incoming request locally with the engine's EPUB decryption methods.
 */
package app.bridge2

import android.util.Base64
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingResponse
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.telnetro.readingsystem.exception.DecryptionFailException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import errors.IllegalStateError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.locator.SimpleLocatorData
import app.reader8.EpubReaderPublicationImpl
import reader.ReaderOutputStorage
import app.reader8.ReadingSystemEngineImpl
import app.sync.options.SyncMediaTtsContentBlockRendererOptions
import app.sync.options.SyncMediaTtsTimelineContentTransformationOptions
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine scope runs on the main dispatcher under a SupervisorJob, so one failed child
 * coroutine does not cancel the others or the scope. Within this class, ioDispatcher is used only
 * to write stream chunks into the output buffer.
 */
public class ReaderPublicationChannel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseBridge(),
    CoroutineScope {
    /**
     * This is a getter, not a stored value, so it reads job at each access. That is why it can
     * refer to job, which is declared below, without seeing an uninitialised field.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * Must be set before decryptResource is called. While it is null, every decryption ends in
     * DecryptionFailException.
     */
    public var readingSystemEngine: ReadingSystemEngineImpl? = null
    /**
     * This tag goes with every send from this class, identifying the channel each request belongs
     * to.
     */
    public val channelId: NativeBridgeChannelId = NativeBridgeChannelId.READER_PUBLICATION
    private val job = SupervisorJob()
    /**
     * Callbacks are keyed by timeline id and written by the four create*Timeline methods before
     * their request is sent. Because it is a map, registering a second callback under an existing
     * id replaces the earlier one. It is a plain mutable map with no locking around writes.
     */
    public val pendingCallbacks: MutableMap<Int, (Any?) -> Unit> = mutableMapOf()

    /**
     * Answers an incoming decrypt request locally. It decodes the Base64 payload, decrypts it with
     * the publication's named encryption method, and returns the plaintext re-encoded as Base64.
     * It throws DecryptionFailException when no method can be found.
     */
    @Throws(DecryptionFailException::class)
    fun decryptResource(request: ReaderPublicationIncomingRequest): ReaderPublicationOutgoingResponse.DecryptResource {
        // Any other request subtype is treated as a caller error and throws IllegalStateError
        // rather than DecryptionFailException.
        val itemData = request as? ReaderPublicationIncomingRequest.DecryptResource
            ?: throw IllegalStateError(0)

        // The lookup chain finds the publication by id, requires it to be an
        // EpubReaderPublicationImpl, then finds its encryption method by name. A missing engine,
        // an unknown id, a non-EPUB publication or an unknown method name each leave this null.
        val encryptionMethod = (readingSystemEngine
            ?.state?.publicationsById?.get(itemData.publicationId) as? EpubReaderPublicationImpl)
            ?.encryptionMethodsByName
            ?.get(itemData.encryptionMethodName)

        // This runs only when a method was found. The payload is decoded without line-wrapping
        // first, so malformed Base64 throws from Base64.decode rather than producing
        // DecryptionFailException.
        val decryptedContent = encryptionMethod?.run {
            decrypt(
                encryptedBytes = Base64.decode(itemData.base64, Base64.NO_WRAP),
                encryptedResourceMetadata = itemData.resourceMetadata,
                xmlEncryptionEntry = itemData.xmlEncryptionInfo
            )
        }

        // The result is re-encoded with NO_WRAP as well, so the reply is one unbroken Base64
        // string, like the request.
        val encodedDecryptedContent = decryptedContent?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

        // Every null along the chain collapses into the same DecryptionFailException, so the
        // caller cannot tell which lookup failed.
        return encodedDecryptedContent?.let {
            ReaderPublicationOutgoingResponse.DecryptResource(
                base64 = it
            )
        } ?: throw DecryptionFailException()
    }

    /**
     * The callback is stored before the send and stays in pendingCallbacks after this returns. The
     * returned value is only the creation reply. If the reply is of another type, the cast throws
     * ClassCastException, as in every method here.
     */
    suspend fun createEpubContentPositionTimeline(
        timelineId: Int,
        publicationId: Int,
        documentIndex: ArrayList<Int>,
        contentMeasurement: EpubContentPositionTimelineOptions,
        callback: (Any?) -> Unit
    ): ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline {
        pendingCallbacks[timelineId] = callback
        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline(
                timelineId,
                publicationId,
                documentIndex,
                contentMeasurement
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline
    }

    /**
     * Same pattern as the EPUB content-position timeline. Of the configuration, only
     * audioRendererOptions is put in the request; its other fields are not sent.
     */
    suspend fun createEpubSyncMediaTimeline(
        timelineId: Int,
        publicationId: Int,
        documentIndex: ArrayList<Int>,
        timelineConfiguration: MediaOverlaySyncMediaTimelineConfiguration,
        callback: (Any?) -> Unit
    ): ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline {
        pendingCallbacks[timelineId] = callback
        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline(
                timelineId,
                publicationId,
                documentIndex,
                timelineConfiguration.audioRendererOptions
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline
    }

    /**
     * PDF variant: it carries no measurement options, only the timeline id, publication id and
     * document indexes.
     */
    suspend fun createPdfContentPositionTimeline(
        timelineId: Int,
        publicationId: Int,
        documentIndex: ArrayList<Int>,
        callback: (Any?) -> Unit
    ): ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline {
        pendingCallbacks[timelineId] = callback
        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline(
                timelineId,
                publicationId,
                documentIndex
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline
    }

    suspend fun createTtsSyncMediaTimeline(
        timelineId: Int,
        publicationId: Int,
        documentIndex: List<Int>,
        limit: Int?,
        offset: Int,
        ttsContentBlockRenderOptions: SyncMediaTtsContentBlockRendererOptions,
        transformContentOptions: SyncMediaTtsTimelineContentTransformationOptions,
        callback: (Any?) -> Unit
    ): ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline {
        // limit may be null. In the request constructor, offset is passed before limit, so the
        // positional order differs from this method's parameter list.
        pendingCallbacks[timelineId] = callback

        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.CreateTtsSyncMediaTimeline(
                timelineId,
                publicationId,
                documentIndex,
                offset,
                limit,
                ttsContentBlockRenderOptions,
                transformContentOptions
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline
    }

    /**
     * bookBaseUrl may be null and is sent as baseUrl. The whole response is returned rather than
     * just a locator.
     */
    suspend fun epubFetchLocatorFromHref(publicationId: Int, href: String, bookBaseUrl: String?): ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref {
        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.EpubFetchLocatorFromHref(
                publicationId = publicationId,
                href = href,
                baseUrl = bookBaseUrl,
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref
    }

    /**
     * Unwraps contentBlockTargets from the reply, and the inferred return type follows that field.
     * The mode decides which targets the other side gathers for the locator.
     */
    suspend fun fetchContentBlockTargets(
        publicationId: Int,
        contentBlockLocator: WebClientLocation.Locator,
        mode: ContentBlockTargetFetchMode
    ) =
        (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationFetchContentBlockTargets(
                publicationId = publicationId,
                location = contentBlockLocator,
                fetchMode = mode
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationFetchContentBlockTargets).contentBlockTargets

    /**
     * Returns the contentBlocks of one reader document, addressed by its index within the
     * publication.
     */
    suspend fun fetchContentBlockTree(publicationId: Int, documentIndex: Int) =
        (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.FetchContentBlockTree(
                publicationId = publicationId,
                readerDocumentIndex = documentIndex
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.FetchContentBlockTree).contentBlocks

    /**
     * Returns the locator from the reply for the whole reader document at documentIndex.
     */
    suspend fun fetchLocatorForEntireDocument(
        publicationId: Int,
        documentIndex: Int
    ): WebClientLocation.Locator {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.FetchLocatorForEntireDocument(
                publicationId = publicationId,
                readerDocumentIndex = documentIndex
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.FetchLocatorForEntireDocument).locator
    }

    suspend fun fetchLocatorFromContentBlock(
        publicationId: Int,
        contentBlockDocumentIndex: Int,
        contentBlockIndex: Int,
        characterOffsetStart: Int,
        characterOffsetEnd: Int
    ): WebClientLocation.Locator {
        // The end offset is turned into a length, which makes it exclusive. For example, start 10
        // and end 25 send charOffset 10 and charLength 15. An end before the start yields a
        // negative length, which is passed on as is.
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.FetchLocatorFromContentBlock(
                publicationId = publicationId,
                readerDocumentIndex = contentBlockDocumentIndex,
                contentBlockId = contentBlockIndex,
                charOffset = characterOffsetStart,
                charLength = characterOffsetEnd - characterOffsetStart
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.FetchLocatorFromContentBlock).locator
    }

    /**
     * The result is nullable: the reply's locator may be absent for a navigation item, and that
     * null reaches the caller.
     */
    suspend fun fetchLocatorFromNavigationItem(
        publicationId: Int,
        navigationItemId: Int
    ): WebClientLocation.Locator? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.FetchLocatorFromNavigationItem(
                publicationId = publicationId,
                navigationItemId = navigationItemId
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.FetchLocatorFromNavigationItem).locator
    }

    /**
     * The native SimpleLocatorData is wrapped in WebClientLocation.Locator before sending, as in
     * every location method below. Only the reply's result field is returned.
     */
    suspend fun fetchNavigationItemReferences(
        publicationId: Int,
        locator: SimpleLocatorData,
        options: FetchNavigationItemReferencesOptions
    ) =
        (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.FetchNavigationItemReferences(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator),
                options = options
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.FetchNavigationItemReferences).result

    /**
     * Returns only the publicationNavigation field of the reply.
     */
    suspend fun fetchPublicationNavigation(publicationId: Int) =
        (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.Navigation(
                publicationId = publicationId,
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.Navigation).publicationNavigation

    /**
     * Asks for navigation together with positions from the timeline with timelineId. The whole
     * response is returned, so the caller reads both parts.
     */
    suspend fun fetchPublicationNavigationWithTimelinePositions(
        publicationId: Int,
        timelineId: Int
    ): ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions {
        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.FetchPublicationNavigationWithTimelinePositions(
                publicationId = publicationId,
                timelineId = timelineId
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions
    }

    /**
     * The result is typed Any?, so callers must cast it to whatever shape they expect.
     */
    suspend fun locationCollapseToEnd(
        publicationId: Int,
        locator: SimpleLocatorData
    ): Any? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationCollapseToEnd(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator)
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationCollapseToEnd).result
    }

    /**
     * Returns the readerDocumentIndexes the reply gives for this location.
     */
    suspend fun fetchReaderDocuments(publicationId: Int, locator: SimpleLocatorData) =
        (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator)
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationFetchReaderDocuments).readerDocumentIndexes

    /**
     * May return null; the reply's text is passed through unchanged.
     */
    suspend fun locationTextContent(publicationId: Int, locator: SimpleLocatorData): String? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationTextContent(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator)
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationTextContent).result
    }

    /**
     * maxCharacters is sent as textLength for text taken after the location.
     */
    suspend fun locationTextContentAfter(
        publicationId: Int,
        locator: SimpleLocatorData,
        maxCharacters: Int
    ): String? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationTextContentAfter(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator),
                textLength = maxCharacters
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationTextContentAfter).result
    }

    /**
     * Mirror of locationTextContentAfter: maxCharacters is sent as textLength for text before the
     * location.
     */
    suspend fun locationTextContentBefore(
        publicationId: Int,
        locator: SimpleLocatorData,
        maxCharacters: Int
    ): String? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationTextContentBefore(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator),
                textLength = maxCharacters
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationTextContentBefore).result
    }

    /**
     * Like locationCollapseToEnd, the result is Any? and left to the caller to interpret.
     */
    suspend fun locationCollapseToStart(publicationId: Int, locator: SimpleLocatorData): Any? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationCollapseToStart(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator)
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationCollapseToStart).result
    }

    /**
     * Only the first location is wrapped; the second is already a WebClientLocation and is sent
     * unchanged as otherLocation. Unlike the comparisons below, the result here is a non-null
     * Boolean.
     */
    suspend fun locationContains(
        publicationId: Int,
        locator1: SimpleLocatorData,
        locator2: WebClientLocation
    ): Boolean {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationContains(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator1),
                otherLocation = locator2
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationContains).result
    }

    /**
     * The range comes back untyped as Any?.
     */
    suspend fun locationCreateRange(
        publicationId: Int,
        locator1: SimpleLocatorData,
        locator2: WebClientLocation
    ): Any? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationCreateRange(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator1),
                otherLocation = locator2
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationCreateRange).result
    }

    /**
     * The result is a nullable Boolean, so callers must handle null separately from false.
     */
    suspend fun locationIntersects(
        publicationId: Int,
        locator1: SimpleLocatorData,
        locator2: WebClientLocation
    ): Boolean? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationIntersects(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator1),
                otherLocation = locator2
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationIntersects).result
    }

    /**
     * A null result is passed through to the caller rather than read as false.
     */
    suspend fun locationIsAfter(
        publicationId: Int,
        locator1: SimpleLocatorData,
        locator2: WebClientLocation
    ): Boolean? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationIsAfter(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator1),
                otherLocation = locator2
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationIsAfter).result
    }

    /**
     * Same shape as locationIsAfter, with the order test reversed. Either location may be a range.
     */
    suspend fun locationIsBefore(
        publicationId: Int,
        locator1: SimpleLocatorData,
        locator2: WebClientLocation
    ): Boolean? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationIsBefore(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator1),
                otherLocation = locator2
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationIsBefore).result
    }

    /**
     * The result is a nullable Boolean, like the other pairwise comparisons.
     */
    suspend fun locationEquals(
        publicationId: Int,
        locator1: SimpleLocatorData,
        locator2: WebClientLocation
    ): Boolean? {
        return (bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.LocationEquals(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locator1),
                otherLocation = locator2
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.LocationEquals).result
    }

    // Reads the first chunk of a resource stream, then any remaining chunks.
    suspend fun readResource(publicationId: Int, href: String): ByteArray {
        // The opening request names the resource by href. It returns the first chunk together with
        // the stream id and the done flag.
        val firstChunk = bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.ResourceStreamStart(
                publicationId = publicationId,
                resourceUrl = href
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.ResourceStreamStart

        // The buffer collects every chunk in arrival order, and its bytes are returned whole at
        // the end.
        val output = ByteArrayOutputStream()

        // Switches to ioDispatcher for the write, then resumes in the caller's context.
        withContext(ioDispatcher) {
            output.write(firstChunk.chunkData)
        }

        // Continues only when the first chunk was not final. readResourceStream always fetches at
        // least once, so calling it after a done chunk would request a chunk past the end. For
        // example, a resource sent in three chunks yields chunk 1 here, then chunks 2 and 3 from
        // two ResourceStreamNext calls.
        if (!firstChunk.done) {
            readResourceStream(firstChunk.streamId, output)
        }

        return output.toByteArray()
    }

    /**
     * Appends chunks to output until one arrives with done set. The loop body always runs at least
     * once, so callers must know the stream is still open. A chunk that is empty but not done
     * simply loops again.
     */
    suspend fun readResourceStream(streamId: Int, output: ByteArrayOutputStream) {
        var hasMoreChunks = true
        while (hasMoreChunks) {
            val chunk = fetchResourceStreamNext(streamId)

            withContext(ioDispatcher) {
                output.write(chunk.chunkData)
            }

            hasMoreChunks = !chunk.done
        }
    }

    /**
     * One request per chunk, identified only by the streamId returned from ResourceStreamStart.
     */
    suspend fun fetchResourceStreamNext(streamId: Int): ReaderPublicationIncomingResponse.ResourceStreamNext {
        return bridgeInput.engine.send(
            ReaderPublicationOutgoingRequest.ResourceStreamNext(
                streamId = streamId,
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.ResourceStreamNext
    }

    /**
     * Returns the StorageSetItems response on success. If anything throws, including a reply of
     * the wrong type, it returns Unit instead, so callers get Any and must check which one they
     * received.
     */
    suspend fun storageSetItems(
        publicationId: Int,
        storageAreaType: ReaderPublicationStorageAreaType,
        entries: List<ReaderOutputStorage>,
        overwrite: Boolean
    ): Any {
        // The overwrite argument is sent as emitStorageChangedEngineEvent.
        return try {
            bridgeInput.engine.send(
                ReaderPublicationOutgoingRequest.StorageSetItems(
                    publicationId = publicationId,
                    storageAreaType = storageAreaType,
                    items = entries,
                    emitStorageChangedEngineEvent = overwrite
                ),
                channelId
            ).await() as ReaderPublicationIncomingResponse.StorageSetItems
        } catch (_: Exception) {
            // Failures while storing items are ignored.
            Unit
        }

    }
}
