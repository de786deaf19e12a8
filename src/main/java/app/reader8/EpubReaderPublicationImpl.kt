/*
 * Implements an EPUB reader publication on top of AbstractReaderPublication, forwarding most
 * requests over readerPublicationChannel and wrapping each reply in a TelnetroResult.
 * Callback-style methods hand their suspend counterparts to launchWithCallbacks2 together with the
 * caller's onSuccess and onError, so both styles share one code path. Timeline creation takes a
 * new id from l_2.b and sends it with the spine indices of the given documents. It then removes
 * the pending entry for that id from pendingCallbacks and builds a timeline object bound to the
 * matching channel. Option changes and timeline destruction are one-way notifications sent through
 * the channel's engine, and resource bytes come from an optional ResourceProvider on ioDispatcher,
 * otherwise from the base class.
 */
package app.reader8

import android.support.v4.media.session.l_2
import app.audio.publication.PublicationNavigationWithTimelinePositions
import app.audio.publication.ReaderPublicationNavigationItemTimelinePosition
import app.bridge2.ContentPositionTimelineChannel
import app.bridge2.ReaderPublicationChannel
import app.bridge2.SyncMediaTimelineBridge
import app.bridge2.TtsChannel
import navigation.NavigationTree
import callbacks.launchWithCallbacks as launchWithCallbacks2
import rj.EpubPublication
import app.storage.ItemStore
import app.storage.ReaderStorage
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationStorage
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.listener.OnPublicationStorageChangedListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The base class receives contentSource = null. ioDispatcher defaults to Dispatchers.IO, can be
 * replaced by any dispatcher, and is used only by fetchResourceData when a resourceProvider is
 * given.
 */
public class EpubReaderPublicationImpl(
  response: PublicationLoadedResponse,
  options: EpubReaderPublicationOptions,
  encryptionMethods: List<EncryptionMethod>,
  readerPublicationChannel: ReaderPublicationChannel,
  readingSystem: ReadingSystemEngineImpl?,
  syncMediaChannel: SyncMediaTimelineBridge,
  ttsChannel: TtsChannel,
  contentPositionTimelineChannel: ContentPositionTimelineChannel,
  resourceProvider: ResourceProvider? = null,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AbstractReaderPublication(
  publicationLoadedResponse = response,
  readerPublicationChannel = readerPublicationChannel,
  ttsChannel = ttsChannel,
  syncMediaChannel = syncMediaChannel,
  contentSource = null,
  contentPositionTimelineChannel = contentPositionTimelineChannel,
  resourceProvider = resourceProvider,
), EpubReaderPublication {
  /**
   * Keyed by EncryptionMethod.name; if two methods share a name, associateBy keeps the one that
   * comes last in the list.
   */
  internal val encryptionMethodsByName: Map<String, EncryptionMethod> = encryptionMethods.associateBy { it.name }
  /**
   * Kept without duplicates: adding a listener that is already present does nothing, so a single
   * remove call fully detaches it.
   */
  private val publicationStorageListeners: MutableList<OnPublicationStorageChangedListener> = mutableListOf()

  /**
   * Computed once at construction: the cover URL when publicationData is an EpubPublication,
   * otherwise null.
   */
  override public val coverImageUrl: String? =
    response.publicationData.let { publicationMetadata ->
      if (publicationMetadata is EpubPublication) {
        publicationMetadata.coverImageUrl
      } else {
        null
      }
    }

  /**
   * The cast runs at construction, so a source publication whose metadata is not
   * EpubPublicationMetadata makes the constructor throw ClassCastException.
   */
  private val sourceMetadata: EpubPublicationMetadata = sourcePublication.metadata as EpubPublicationMetadata

  /**
   * All storage areas are tied to publicationId and readerPublicationChannel: primary is the
   * channel itself, while secondary (LOCAL_STORAGE) and tertiary (SESSION_STORAGE) are ItemStores
   * that use the publication id as their channel id and the channel as their container.
   */
  override public val readerPublicationStorage: ReaderPublicationStorage =
    ReaderStorage().apply {
      this.count = publicationId
      this.primary = readerPublicationChannel
      this.secondary = ItemStore(
        areaType = ReaderPublicationStorageAreaType.LOCAL_STORAGE,
        channelId = publicationId,
        container = readerPublicationChannel,
      )
      this.tertiary = ItemStore(
        areaType = ReaderPublicationStorageAreaType.SESSION_STORAGE,
        channelId = publicationId,
        container = readerPublicationChannel,
      )
      this.sizeLimit = 5000000
    }

  /**
   * The constructor value is stored directly without running the setter, so no SetEpubOptions
   * notification is sent for it; only later assignments notify the engine.
   */
  override public var options: EpubReaderPublicationOptions =
    options
    set(value) {
      // Example: if the current defaultLocatorUrl is A and the new options carry B, the options
      // stored and sent are a copy carrying A; options that already carry A are used unchanged.
      val updatedOptions =
        if (value.defaultLocatorUrl != defaultLocatorUrl) {
          // Note: Developer can't mutate locator property
          value.copy(defaultLocatorUrl = defaultLocatorUrl)
        } else {
          value
        }

      // The value is stored before sending, so the field and the notification always carry the
      // same updatedOptions.
      field = updatedOptions

      // This is a one-way notification addressed by publicationId over the channel's own
      // channelId; no reply is awaited.
      readerPublicationChannel.bridgeInput.engine.send(
        ReaderPublicationOutgoingNotification.SetEpubOptions(
          readerPublicationId = publicationId,
          options = updatedOptions,
        ),
        channelId = readerPublicationChannel.channelId,
      )
    }

  override public fun getSourcePublicationMetadata(): EpubPublicationMetadata {
    return sourceMetadata
  }

  override public fun addOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener) {
    if (listener in publicationStorageListeners) {
      return
    }

    publicationStorageListeners.add(listener)
  }

  override public fun removeOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener) {
    publicationStorageListeners.remove(listener)
  }

  /**
   * The lambda resolves to the three-argument suspend overload below, and progressCallback is
   * passed to it as onProgress.
   */
  override public fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    options: EpubContentPositionTimelineOptions,
    onSuccess: (ContentPositionTimeline) -> Unit,
    onError: (TelnetroException) -> Unit,
    progressCallback: (Double) -> Unit,
  ) {
    this.launchWithCallbacks2(
      { createContentPositionTimeline(readerDocuments, options, progressCallback) },
      onSuccess,
      onError,
    )
  }

  /**
   * The callback form hands the configured suspend overload to launchWithCallbacks2 with the
   * caller's callbacks.
   */
  override public fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    config: MediaOverlaySyncMediaTimelineConfiguration,
    onSuccess: (SyncMediaTimeline) -> Unit,
    onError: (TelnetroException) -> Unit,
    progressCallback: (Double) -> Unit,
  ) {
    this.launchWithCallbacks2(
      { createMediaOverlaySyncMediaTimeline(readerDocuments, config, progressCallback) },
      onSuccess,
      onError,
    )
  }

  /**
   * Fills in a default MediaOverlaySyncMediaTimelineConfiguration and otherwise behaves like the
   * overload above.
   */
  override public fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    onSuccess: (SyncMediaTimeline) -> Unit,
    onError: (TelnetroException) -> Unit,
    progressCallback: (Double) -> Unit,
  ) {
    createMediaOverlaySyncMediaTimeline(
      readerDocuments,
      MediaOverlaySyncMediaTimelineConfiguration(),
      onSuccess,
      onError,
      progressCallback,
    )
  }

  /**
   * Returns the publication's navigation tree together with the positions of its items on the
   * timeline identified by timelineId.
   */
  public suspend fun fetchPublicationNavigationWithTimelinePositions(
    timelineId: Int,
  ): TelnetroResult<PublicationNavigationWithTimelinePositions> {
    // Any exception from the channel call is turned into a TelnetroResult.Error, so this method
    // reports failure through its result.
    val result: TelnetroResult<ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions> =
      runCatching {
        TelnetroResult.Success(
          readerPublicationChannel.fetchPublicationNavigationWithTimelinePositions(timelineId, publicationId),
        )
      }.getOrElse { exception -> TelnetroResult.Error(exception.toTelnetroException()) }

    return when (result) {
      is TelnetroResult.Success -> {
        // The tree is built from the raw navigation data in the reply and tagged with
        // publicationId.
        val navigation =
          NavigationTree.fromNavigationData(result.data.publicationNavigation, publicationId)
        // Timeline positions of the navigation items, grouped by their collection type
        val positionsByCollectionType =
          result.data.navItemTimelinePositionMappings.groupBy(
            keySelector = { mapping -> mapping.collectionType },
            valueTransform = { mapping ->
              ReaderPublicationNavigationItemTimelinePosition(
                mapping.itemId,
                mapping.position,
                mapping.readerDocumentIndexInSpine,
              )
            },
          )
        // Example: mappings with collection types X, Y, X give a map of X to two positions and Y
        // to one, each list keeping the order of the reply.
        TelnetroResult.Success(PublicationNavigationWithTimelinePositions(navigation, positionsByCollectionType))
      }
      is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
    }
  }

  /**
   * Only SyncMediaTimelineImpl instances are accepted, because their channelId is what gets sent
   * as syncMediaTimelineId; any other implementation throws IllegalArgumentException before
   * anything is sent.
   */
  override public fun destroySyncMediaTimeline(timeline: SyncMediaTimeline) {
    if (timeline !is SyncMediaTimelineImpl) {
      throw IllegalArgumentException("This timeline was not created using the ReadingSystem")
    }
    val notification =
      ReaderPublicationOutgoingNotification.DestroySyncMediaTimeline(
        syncMediaTimelineId = timeline.channelId,
      )
    readerPublicationChannel.bridgeInput.engine.send(notification, channelId = readerPublicationChannel.channelId)
  }

  override public fun fetchContentLocationFromHref(
    href: String,
    fragmentIdentifier: String?,
    onSuccess: (ContentLocation?) -> Unit,
    onError: (TelnetroException) -> Unit,
  ) {
    // Delegates to the two-argument suspend overload further down.
    this.launchWithCallbacks2(
      { fetchContentLocationFromHref(href, fragmentIdentifier) },
      onSuccess,
      onError,
    )
  }

  override public fun fetchResourceData(
    resourceUrl: String,
    onSuccess: (ByteArray) -> Unit,
    onError: (TelnetroException) -> Unit,
  ) {
    // Delegates to the one-argument suspend fetchResourceData, so the provider-or-base-class
    // choice applies here too.
    this.launchWithCallbacks2({ fetchResourceData(resourceUrl) }, onSuccess, onError)
  }

  /**
   * On success, the timeline length, serialized data and unit from the reply become a
   * ReaderContentPositionTimeline.
   */
  override public suspend fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    options: EpubContentPositionTimelineOptions,
    onProgress: ((Double) -> Unit)?,
  ): TelnetroResult<ReaderContentPositionTimeline> {
    // Next free timeline id
    val timelineId = l_2.b++

    val result: TelnetroResult<ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline> =
      runCatching {
        // documentIndex lists spine indices in the order of readerDocuments; for example,
        // documents at spine positions 3 and 7 give [3, 7]. Each progress value from the channel
        // is forwarded to onProgress when one is given.
        TelnetroResult.Success(
          readerPublicationChannel.createEpubContentPositionTimeline(
            timelineId = timelineId,
            publicationId = publicationId,
            documentIndex = ArrayList(readerDocuments.map { readerDocument -> readerDocument.indexInSpine }),
            contentMeasurement = options,
            callback = { progress -> onProgress?.invoke(progress as Double) },
          ),
        )
      }.getOrElse { exception -> TelnetroResult.Error(exception.toTelnetroException()) }
    // End create-timeline in progress
    readerPublicationChannel.pendingCallbacks.remove(timelineId)

    // The pendingCallbacks entry for timelineId was removed above on both success and failure,
    // because runCatching has already caught any exception from the channel before that line runs.
    return when (result) {
      is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
      is TelnetroResult.Success -> {
        val data = result.data
        // The timeline keeps the same timelineId that was sent to the engine and communicates
        // through contentPositionTimelineChannel.
        val timeline =
          ReaderContentPositionTimeline(
            timelineId = timelineId,
            length = data.timelineLength,
            readerDocuments = readerDocuments,
            serializedData = data.serializedData,
            unit = data.unit,
            channel = contentPositionTimelineChannel,
          )

        TelnetroResult.Success(data = timeline)
      }
    }
  }

  /**
   * Same as the configured overload, using a default MediaOverlaySyncMediaTimelineConfiguration.
   */
  override public suspend fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    onProgress: ((Double) -> Unit)?,
  ): TelnetroResult<SyncMediaTimelineImpl> {
    return createMediaOverlaySyncMediaTimeline(
      readerDocuments = readerDocuments,
      configuration = MediaOverlaySyncMediaTimelineConfiguration(),
      onProgress = onProgress,
    )
  }

  override public suspend fun createMediaOverlaySyncMediaTimeline(
    readerDocuments: List<ReaderDocument>,
    configuration: MediaOverlaySyncMediaTimelineConfiguration,
    onProgress: ((Double) -> Unit)?,
  ): TelnetroResult<SyncMediaTimelineImpl> {
    // Every document must belong to this publication; the first one that does not ends the call
    // with InvalidReaderPublicationException, before an id is taken from l_2.b or anything is
    // sent.
    readerDocuments.forEach { readerDocument ->
      if (readerDocument.readerPublication != this) {
        return TelnetroResult.Error(InvalidReaderPublicationException())
      }
    }

    // Next free timeline id
    val timelineId = l_2.b++

    val result: TelnetroResult<ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline> =
      runCatching {
        // Same request shape as the content-position timeline, but the configuration is sent as
        // timelineConfiguration.
        TelnetroResult.Success(
          readerPublicationChannel.createEpubSyncMediaTimeline(
            timelineId = timelineId,
            publicationId = publicationId,
            documentIndex = ArrayList(readerDocuments.map { readerDocument -> readerDocument.indexInSpine }),
            timelineConfiguration = configuration,
            callback = { progress -> onProgress?.invoke(progress as Double) },
          ),
        )
      }.getOrElse { exception -> TelnetroResult.Error(exception.toTelnetroException()) }
    // End create-timeline in progress
    readerPublicationChannel.pendingCallbacks.remove(timelineId)

    // As above, the pendingCallbacks entry is removed whatever the outcome. On success the
    // timeline uses timelineId as its channelId, which destroySyncMediaTimeline later sends back
    // to the engine.
    return when (result) {
      is TelnetroResult.Success -> {
        TelnetroResult.Success(
          SyncMediaTimelineImpl(
            channelId = timelineId,
            timelineData = result.data.syncMediaTimelineData,
            channel = syncMediaChannel,
          ),
        )
      }
      is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
    }
  }

  /**
   * Resolves an href plus an optional fragment identifier through the channel, then converts the
   * returned result with getContentLocation; the declared result type allows a null location.
   */
  override public suspend fun fetchContentLocationFromHref(
    href: String,
    fragmentIdentifier: String?,
  ): TelnetroResult<ContentLocation?> {
    val result: TelnetroResult<ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref> =
      runCatching {
        TelnetroResult.Success(
          readerPublicationChannel.epubFetchLocatorFromHref(publicationId, href, fragmentIdentifier),
        )
      }.getOrElse { exception -> TelnetroResult.Error(exception.toTelnetroException()) }

    return when (result) {
      is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
      is TelnetroResult.Success -> TelnetroResult.Success(getContentLocation(result.data.result))
    }
  }

  /**
   * Failures are returned as TelnetroResult.Error on both paths rather than thrown.
   */
  override public suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray> {
    // Copying the property into a local lets the null check smart-cast it for the call below.
    return when (val resourceProvider = resourceProvider) {
      // Without a provider, the base class implementation decides how the bytes are fetched.
      null -> super.fetchResourceData(resourceUrl = resourceUrl)
      else -> {
        try {
          TelnetroResult.Success(
            data = withContext(ioDispatcher) {
              // fetchBytes runs on ioDispatcher, and the caller resumes on its own context once
              // the bytes are returned.
              resourceProvider.fetchBytes(resourceUrl)
            },
          )
        } catch (exception: Exception) {
          // Any Exception from the provider, including one rethrown out of withContext, is
          // converted with toTelnetroException.
          TelnetroResult.Error(exception.toTelnetroException())
        }
      }
    }
  }
}
